/*
 * JUnit tests for the menu in b, reusing ATest's seeding and console capture. Input reaches b
 * through its static scanner field rather than System.in, so run is given no typed text. last
 * keeps only the text printed by the final choice before 0.
 */
package jaltaNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BTest {
	//b 每列后加一个空格，行末再加一个
	private static final String ROWS = ATest.ALL.replace("\n", "  \n");
	private Connection c;

	@Before
	public void setUp() throws Exception {
		c = ATest.seed();
	}

	@After
	public void tearDown() throws Exception {
		c.close();
	}

	//以 typed 为全部输入运行 b 的菜单，返回最后一次选择所打印的内容
	private static String last(String typed) throws Throwable {
		// The whole script, the closing 0 included, goes into this scanner before main starts.
		b.scanner = new Scanner(typed);
		String[] parts = ATest.run("", () -> b.main(new String[0])).split("------------\n");
		// Counting back from the end keeps the index right however many choices come first,
		// provided the text after the last result always holds the same number of separators.
		return parts[parts.length - 4];
	}

	@Test
	public void listsAll() throws Throwable {
		assertEquals(ROWS, last("1\n0\n"));
	}

	@Test
	public void findsById() throws Throwable {
		assertEquals("输入有效ID: " + ATest.TOM + "  \n", last("2\n35\n0\n"));
	}

	@Test
	public void addsAStudent() throws Throwable {
		assertEquals(ROWS + "c3 38 Eve F 19 85.5 new  \n", last("3\nc3 38 Eve F 19 85.5 new\n1\n0\n"));
	}

	@Test
	public void modifiesAColumnOfOneId() throws Throwable {
		// Id 35 with column name and value Jim turns Tom into Jim in the listing that choice 1
		// then prints.
		assertEquals(ROWS.replace("Tom", "Jim"), last("4\n35 name\nJim\n1\n0\n"));
	}

	@Test
	public void deletesById() throws Throwable {
		assertEquals(ROWS.replace(ATest.TOM + "  \n", ""), last("5\n35\n1\n0\n"));
	}

	@Test
	public void sortsAscending() throws Throwable {
		assertEquals("输入升序关键字：\n" + ATest.AGE_ASC.replace("\n", "  \n"), last("6\nage\n0\n"));
	}

	@Test
	public void sortsDescending() throws Throwable {
		assertEquals("输入降序关键字：\n" + ATest.AGE_DESC.replace("\n", "  \n"), last("7\nage\n0\n"));
	}

	@Test
	public void unknownChoiceIdOrColumnKeepsTheMenu() throws Throwable {
		assertTrue(last("x\n0\n").contains("无此选项！"));
		// A non-numeric id leaves only the prompt and the invalid-input message as the last
		// choice's output.
		assertEquals("输入有效ID: 无效输入！\n", last("5\nabc\n0\n"));
		assertTrue(last("6\nnosuch\n0\n").contains("Unknown column 'nosuch'"));
	}
}
