// Stand-in for cn.com.talvevo.android.ida.util.ini.InIReader (the vendor PKI SDK, not served):
// reads the PKI configuration file named by the system property "PKIToolConfig" (an INI file whose
// sections are the USB-key types); no file, no sections.
package cn.com.talvevo.android.ida.util.ini;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

public class InIReader {

    private final Set<String> sections = new LinkedHashSet<>();

    public InIReader(Resources resources) {
        String path = System.getProperty("PKIToolConfig");
        if (path == null || !new File(path).isFile()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("[") && line.endsWith("]")) {
                    sections.add(line.substring(1, line.length() - 1).trim());
                }
            }
        } catch (IOException e) {
            sections.clear();
        }
    }

    public Set<String> getSections() {
        return sections;
    }
}
