/* Stand-in for the host's encoders: hands on to the OWASP Java Encoder. */
package com.matrixone.apps.domain.util;

import matrix.db.Context;

import org.owasp.encoder.Encode;

public final class XSSUtil {
    private XSSUtil() {
    }

    public static String encodeForHTML(Context context, String text) {
        return Encode.forHtml(text);
    }

    public static String encodeForHTMLAttribute(Context context, String text) {
        return Encode.forHtmlAttribute(text);
    }

    public static String encodeForJavaScript(Context context, String text) {
        return Encode.forJavaScript(text);
    }

    public static String encodeForURL(Context context, String text) {
        return Encode.forUriComponent(text);
    }
}
