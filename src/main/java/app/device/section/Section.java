/*
 * Base type for all sections: subclasses fill content and length, and only content is exposed.
 */
package app.device.section;

/**
 *
 * 區段类别
 */
public class Section {

    protected String content;

    protected int length;

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

}
