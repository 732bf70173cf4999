/*
 * Scans an XML stream with a pull parser and collects one Country for each country start tag found
 * at any depth. Other tags are skipped.
 */
package com.norlebex.thermostat.model;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the country list: every &lt;country name="..." code="..."/&gt; element, in file order.
 */
public class CountryParse {

    public List<Country> parse(InputStream in) throws Exception {
        List<Country> countries = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "country".equals(parser.getName())) {
                // If an attribute is missing, the parser returns null for it, so that Country
                // holds a null name or code.
                countries.add(new Country(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "code")));
            }
        }
        in.close();
        return countries;
    }
}
