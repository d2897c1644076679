/*
 * Keeps a string as content and splits it into its first four characters and the rest; input
 * shorter than four characters throws.
 */
package app.device.section;

/**
 * Content运算的原始Section，直接分开Prefix（前4位）
 */

public class PrefixSection extends Section {

    private String prefix;

    private String suffix;

    public PrefixSection(String content) {
        this.content = content;
        prefix = content.substring(0, 4);
        suffix = content.substring(4);

    }

}
