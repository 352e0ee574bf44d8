// Replacement of RichText (com.zzhoujay.richtext), written for this app: renders an HTML string
// into a TextView, with working links and with <img> pictures loaded by Glide and shown at the
// text's width once they arrive.
package com.zzhoujay.richtext;

public class RichText {

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }
}
