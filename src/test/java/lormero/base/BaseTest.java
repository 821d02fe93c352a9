package lormero.base;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BaseTest {

	@Test
	void rulesTheCallersRelyOn() {
		assertEquals("PostIt (Geändert)", Utl.GetProperty("lormero.base.BaseTest.unset", "PostIt (Ge&auml;ndert)"));
		assertTrue(Utl.CompareNull(null, "a") < 0);
		assertEquals(0, Utl.CompareNull(null, null));
		assertEquals("---", StrUtil.PumpUp("", "-", 3, Direction.RIGHT));
		assertEquals("..ab", StrUtil.PumpUp("ab", ".", 4, Direction.LEFT));
		assertEquals("abcde", StrUtil.PumpUp("abcde", ".", 3, Direction.RIGHT));
		assertEquals(42L, StrUtil.Parse("42"));
		assertEquals(4.5, StrUtil.Parse("4.5"));
		assertNull(StrUtil.Parse("x"));
		assertEquals(0x80000001, Convert.LHtoInt((byte) 1, (byte) 0, (byte) 0, (byte) 0x80));
		assertEquals(0x01ff, Convert.LHtoShort((byte) 0xff, (byte) 1));
	}
}
