/*
 * Wraps a ready-made string unchanged as content, with length set to its character count.
 */
package app.device.section;

/**
 * Content运算的原始Section，直接放入原始字串
 */

public class RawSection extends Section {

    private String sourceContent;

    public RawSection(String sourceContent) {
        this.sourceContent = sourceContent;
        this.content = sourceContent;
        length = content.length();
    }

}
