// Stand-in for the Tencent QCloud XML library, which no registry here serves: writes an object as
// one element named name, with a child element per non-static field holding its value as text.
package com.tencent.qcloud.qcloudxml.core;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.xmlpull.v1.XmlSerializer;

public class QCloudXml {
    public static <T> void toXml(XmlSerializer serializer, T value, String name) throws IOException {
        serializer.startTag("", name);
        if (value != null) {
            // Unlike QCloudXml, which writes through adapters generated for annotated beans, this
            // writes every declared field as flat text.
            for (Field field : value.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object fieldValue;
                try {
                    fieldValue = field.get(value);
                } catch (IllegalAccessException e) {
                    continue;
                }
                if (fieldValue != null) {
                    serializer.startTag("", field.getName());
                    serializer.text(String.valueOf(fieldValue));
                    serializer.endTag("", field.getName());
                }
            }
        }
        serializer.endTag("", name);
    }
}
