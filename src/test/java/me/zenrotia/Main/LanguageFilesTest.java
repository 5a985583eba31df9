/*
 * Checks that every bundled language file has exactly the same section.key names as en_en, so no
 * message is missing or extra.
 */
package me.zenrotia.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class LanguageFilesTest {

	static Set<String> keys(String lang) {
		Set<String> keys = new TreeSet<String>();
		// Only two levels are read: each top-level value is cast to a map, and its keys are joined
		// to the section name as "Section.key".
		Map<?, ?> root = new Yaml().load(new InputStreamReader(LanguageFilesTest.class.getResourceAsStream("/lang/" + lang + ".yml"), StandardCharsets.UTF_8));
		for(Map.Entry<?, ?> section : root.entrySet()) {
			for(Object key : ((Map<?, ?>) section.getValue()).keySet()) keys.add(section.getKey() + "." + key);
		}
		return keys;
	}

	@Test
	void everyLanguageHoldsExactlyTheEnglishKeys() {
		Set<String> en = keys("en_en");
		for(String lang : new String[] {"de_de", "es_es", "fr_fr", "nb_nb", "zh_cn", "cs_cz"}) {
			// The language name is the assertion message, so a failure names the file.
			assertEquals(en, keys(lang), lang);
		}
	}
}
