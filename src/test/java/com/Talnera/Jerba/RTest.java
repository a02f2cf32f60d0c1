/*
 * Packages the app resources with aapt, which writes target/R.txt, then checks that the symbols
 * listed there match exactly the public fields of R's nested classes; the aapt call must exit 0
 * before the file is read.
 */
package com.Talnera.Jerba;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdNamesAPackagedResource() throws Exception {
        String aapt = "aapt package -f -M src/main/AndroidManifest.xml -S src/main/res"
                + " -I /usr/share/android-framework-res/framework-res.apk -J target --output-text-symbols target -F target/Jerba.ap_";
        assertEquals(0, new ProcessBuilder(aapt.split(" ")).inheritIO().start().waitFor());
        Set<String> packaged = new TreeSet<>();
        for (String line : Files.readAllLines(Paths.get("target/R.txt"))) {
            // Drops the last space-separated token, the id value, so only type, class and name are
            // compared.
            packaged.add(line.substring(0, line.lastIndexOf(' ')));
        }
        Set<String> named = new TreeSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // Builds the same "int class name" form as the trimmed R.txt lines.
                named.add("int " + type.getSimpleName() + " " + field.getName());
            }
        }
        assertEquals(packaged, named);
    }
}
