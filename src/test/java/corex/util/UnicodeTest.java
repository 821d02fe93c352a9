package corex.util;

import static org.junit.jupiter.api.Assertions.*;

import lormero.base.StrUtil;

import org.junit.jupiter.api.Test;

class UnicodeTest {

	@Test
	void entitiesThereAndBack() {
		String s = "Größe & Maß: ÄÖÜäöü";
		String html = Unicode.ToHTML(s);
		assertEquals("Gr&ouml;&szlig;e &amp; Ma&szlig;: &Auml;&Ouml;&Uuml;&auml;&ouml;&uuml;", html);
		assertEquals(s, StrUtil.FromHTML(html));
		// "&amp;" is decoded once only, so the inverse holds for an entity text too
		assertEquals("&uuml;", StrUtil.FromHTML(Unicode.ToHTML("&uuml;")));
		assertEquals("&lt;", StrUtil.FromHTML("&lt;"));
		assertNull(StrUtil.FromHTML(null));
	}
}
