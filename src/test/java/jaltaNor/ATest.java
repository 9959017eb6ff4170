/*
 * JUnit tests that reset a MySQL table to three known rows before each test, drive the static
 * methods of a with scripted keyboard input through run, and compare the captured console text
 * with row strings built from the constants. Each test gets a fresh connection from seed in setUp,
 * which it closes in tearDown, so one test's inserts or deletes never reach the next. run replaces
 * System.in for the whole process and restores only System.out.
 */
package jaltaNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class ATest {
    /**
     * Each constant is one row's columns joined by single spaces, in the same column order as the
     * insert in seed; ALL follows the insertion order.
     */
    static final String ANN = "c1 36 Ann F 19 85.5 fine";
    static final String TOM = "c1 35 Tom M 18 90.0 good";
    static final String ONEIL = "c2 37 O'Neil M 20 70.0 ok";
    static final String ALL = ANN + "\n" + TOM + "\n" + ONEIL + "\n";
    /**
     * With ages 19, 18 and 20, ascending age gives Tom, Ann, O'Neil and descending age gives
     * O'Neil, Ann, Tom.
     */
    static final String AGE_ASC = TOM + "\n" + ANN + "\n" + ONEIL + "\n";
    static final String AGE_DESC = ONEIL + "\n" + ANN + "\n" + TOM + "\n";
    private Connection c;

    //清空表，按 Ann、Tom、O'Neil 的次序放入三行（既非按 age 升序也非降序）
    static Connection seed() throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/student", "root", "your_password");
        c.createStatement().execute("delete from student_1_info");
        // The doubled quote in 'O''Neil' is SQL string escaping, so the stored name is O'Neil with
        // one quote.
        c.createStatement().execute("insert into student_1_info values ('c1',36,'Ann','F',19,85.5,'fine'),"
                + "('c1',35,'Tom','M',18,90,'good'),('c2',37,'O''Neil','M',20,70,'ok')");
        return c;
    }

    @Before
    public void setUp() throws Exception {
        c = seed();
    }

    @After
    public void tearDown() throws Exception {
        c.close();
    }

    //以 typed 为键盘输入运行 job（如终端一样每次只给出一行），返回其打印内容
    static String run(String typed, ThrowingRunnable job) throws Throwable {
        Vector<InputStream> lines = new Vector<>();
        // The lookbehind splits just after each newline and keeps it, so "a\nb\n" yields "a\n" and
        // "b\n"; each piece becomes its own stream, which SequenceInputStream hands out one after
        // another.
        for (String line : typed.split("(?<=\n)")) {
            lines.add(new ByteArrayInputStream(line.getBytes("UTF-8")));
        }
        System.setIn(new SequenceInputStream(lines.elements()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Autoflush sends each println into out without an explicit flush, and the bytes are
        // decoded below with the same UTF-8 used to encode them.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            job.run();
        } finally {
            System.setOut(console);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void listsAll() throws Throwable {
        assertEquals(ALL, run("", () -> a.shout(c, a.shout1(c, 1))));
    }

    @Test
    public void addsAStudentWithAFractionalScore() throws Throwable {
        assertTrue(run("c2 38 Eve F 19 85.5 new\n", () -> a.shout2(c)).contains("添加成功！"));
        assertEquals(ALL + "c2 38 Eve F 19 85.5 new\n", run("", () -> a.shout(c, a.shout1(c, 1))));
    }

    @Test
    public void modifiesAColumnWhereAnotherMatches() throws Throwable {
        run("name Jim id 35\n", () -> a.shout3(c));
        assertEquals(ALL.replace("Tom", "Jim"), run("", () -> a.shout(c, a.shout1(c, 1))));
    }

    @Test
    public void findsByIdAndName() throws Throwable {
        // Splitting with limit 2 drops everything up to the first newline and keeps the remaining
        // rows intact for comparison.
        assertEquals(TOM + "\n", run("35 Tom\n", () -> a.shout(c, a.shout1(c, 4))).split("\n", 2)[1]);
    }

    @Test
    public void findsANameHoldingAQuoteAndNoOther() throws Throwable {
        assertEquals(ONEIL + "\n", run("37 O'Neil\n", () -> a.shout(c, a.shout1(c, 4))).split("\n", 2)[1]);
        // Id 35 belongs to Tom, so pairing it with O'Neil must leave nothing after the first line.
        assertEquals("", run("35 O'Neil\n", () -> a.shout(c, a.shout1(c, 4))).split("\n", 2)[1]);
    }

    @Test
    public void deletesById() throws Throwable {
        run("35\n", () -> a.shout5(c));
        assertEquals(ALL.replace(TOM + "\n", ""), run("", () -> a.shout(c, a.shout1(c, 1))));
    }

    @Test
    public void sortsAscending() throws Throwable {
        assertEquals(AGE_ASC, run("age\n", () -> a.shout(c, a.shout1(c, 6))).split("\n", 2)[1]);
    }

    @Test
    public void sortsDescending() throws Throwable {
        assertEquals(AGE_DESC, run("age\n", () -> a.shout(c, a.shout1(c, 7))).split("\n", 2)[1]);
    }

    @Test
    public void unknownChoiceOrColumnKeepsTheMenu() throws Throwable {
        String out = run("9\nx\n5\nabc\n6\nnosuch\n0\n", () -> a.main(new String[0]));
        // Three error messages cut the text into four pieces; limit -1 keeps a trailing empty
        // piece, so the count holds even when the output ends with the message.
        assertEquals(4, out.split("输入错误！", -1).length);
        int error = out.indexOf("Unknown column 'nosuch'");
        // The menu's exit line must appear again after the unknown-column message, showing the
        // loop went on after the failed query.
        assertTrue(error > 0 && out.indexOf("0·退出。", error) > 0);
    }
}
