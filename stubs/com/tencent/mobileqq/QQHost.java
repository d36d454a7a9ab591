// Stand-in for the QQ app's classes that the hook items look up, shaped as they look for them.
package com.tencent.mobileqq;

import android.graphics.Typeface;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class QQHost {
    /** The face the host draws text in. */
    public Typeface font;

    public QQHost() {
        font = Typeface.MONOSPACE;
    }

    /** Whether the selected media are shown. */
    public boolean isShowSelected() {
        return true;
    }

    /** The drop-sticker rules: the text of each rule element. */
    public ArrayList<String> parseRules(XmlPullParser parser) throws Exception {
        ArrayList<String> rules = new ArrayList<>();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && parser.getName().equals("rule")) {
                rules.add(parser.nextText());
            }
        }
        return rules;
    }

    /** Hands the predictive back gesture to its delegate. */
    public String onBackStarted(QQHost delegate) {
        return "interactive pop";
    }
}
