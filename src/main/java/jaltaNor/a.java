/*
 * Runs a console menu over the student_1_info table of a local MySQL database. main opens one
 * connection, reads a menu number in a loop and hands that connection to the handler for the
 * choice until 0 is entered. Queries take two steps: shout1 builds a SELECT string from the choice
 * and further input, and shout runs it and prints the rows. The insert, update and delete handlers
 * bind values through prepared statements. Typed column names go through quoteIdentifier and typed
 * literals through quoteLiteral before being spliced into SQL.
 */
package jaltaNor;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.InputMismatchException;
import java.util.Scanner;

public class a {
    public static void main(String[] args) throws Exception {
        String url = "jdbc:mysql://127.0.0.1:3306/student";//jdbc:mysql://127.0.0.1:3306/数据库名称

        String username = "root";//设置用户名

        String password = "your_password";//设置密码

        Connection connection = null;//连接初始化
        // Loads the driver class by name so DriverManager can find a driver for the jdbc:mysql URL
        // used in the next call.
        Class.forName("com.mysql.jdbc.Driver");//加载Mysql驱动

        connection = DriverManager.getConnection(url,username,password);//输入数据库位置和用户密码，创建连接

        if (connection == null) {//判断连接是否为空。
            System.out.println("链接失败。");
            connection.close();
        }else{
            Scanner scanner = new Scanner(System.in);//创建输入流。
            int choice = 0;
            do{
                    System.out.println("________________________________________");
                System.out.println("1·查询全部：");
                System.out.println("2·添加数据：");
                System.out.println("3·修改数据：");
                System.out.println("4·查找数据：");
                System.out.println("5·删除数据：");
                System.out.println("6·升序显示：");
                System.out.println("7·降序显示：");
                System.out.println("0·退出。");
                System.out.println("________________________________________");
                // nextInt leaves a non-numeric token unread, so the rest of the line is discarded
                // and -1 sends the switch to the default message instead of failing on the same
                // token again.
                try{choice = scanner.nextInt();}catch(InputMismatchException e){choice = -1;scanner.nextLine();}//菜单栏。非数字整行作废
                // A bad number typed inside a handler or any SQL error is reported by the catches
                // below and the menu is shown again; only choice 0 ends the loop and closes the
                // connection.
                try{switch(choice){
                    case 1:
                    case 4:
                    case 6:
                    // The four query choices share one path: shout1 turns the choice into a SELECT
                    // and shout executes it and prints the rows.
                    case 7:shout(connection,shout1(connection,choice));break;
                    case 2:shout2(connection);break;
                    case 3:shout3(connection);break;
                    case 5:shout5(connection);break;
                    case 0:break;
                    default:System.out.println("输入错误！");
                }}catch(InputMismatchException e){System.out.println("输入错误！");}catch(SQLException e){System.out.println(e.getMessage());}//出错只结束本次操作
                }while(choice!=0);
            connection.close();
        }
    }

    /**
     * Executes the given SELECT and prints the first seven columns of each row on one line,
     * separated by spaces; a result with fewer than seven columns makes getString throw
     * SQLException, which main reports.
     */
    public static void shout(Connection connection, String sql) throws Exception {
        //查询。1.查全部。2.查询个体。
        PreparedStatement statement = connection.prepareStatement(sql);
        ResultSet rs = statement.executeQuery();
        while(rs.next()){
            System.out.print(rs.getString(1)+" ");
            System.out.print(rs.getString(2)+" ");
            System.out.print(rs.getString(3)+" ");
            System.out.print(rs.getString(4)+" ");
            System.out.print(rs.getString(5)+" ");
            System.out.print(rs.getString(6)+" ");
            System.out.println(rs.getString(7));
        }
        statement.close();
       rs.close();
    }
    /**
     * Returns SQL text without executing it; main calls it only with 1, 4, 6 or 7, so the last
     * else serves choice 7.
     */
    public static String shout1(Connection connection,int choice) throws Exception {
        String sql;
        if (choice==1){
            // 查询
            sql = "select * from student_1_info";//查询全部
        }else{
            if(choice==4) {
                Scanner scanner = new Scanner(System.in);
                System.out.println("分别输入学号和姓名：");
                String sql1 = "select * from student_1_info where id =  ";
                String sql3 = " and name = ";
                // Reads two tokens, ID then name, and quotes both as literals; input 35 a'b makes
                // the text end with id =  '35' and name = 'a''b'.
                sql = sql1 + quoteLiteral(scanner.next()) + sql3 + quoteLiteral(scanner.next());//查询个体#通过ID和姓名查询。
            }else if(choice==6){
                System.out.println("输入升序关键字：");
                Scanner scanner = new Scanner(System.in);
                String sql1 = "select * from student_1_info order by ";
                // The sort key is read as a column name and wrapped in backticks, so age becomes
                // order by `age`.
                sql = sql1 + quoteIdentifier(scanner.next());
            }else{
                System.out.println("输入降序关键字：");
                Scanner scanner = new Scanner(System.in);
                String sql1 = "select * from student_1_info order by ";
                sql = sql1 + quoteIdentifier(scanner.next())+" desc";
            }
        }

        return sql;
    }
    /**
     * Inserts one row from seven whitespace-separated tokens read in the column order shown by the
     * prompt, so no field can contain a space.
     */
    public static void shout2(Connection connection) throws Exception {
        //添加数据
        String sql = "INSERT INTO student_1_info(class,id,name,sex,age,secore,remark) VALUES (?,?,?,?,?,?,?)";
        PreparedStatement ps = connection.prepareStatement(sql);
        System.out.println("class var班级,id int学号,name var姓名,sex var性别,age int年龄,secore float成绩,remake var备注");
        Scanner scanner = new Scanner(System.in);
        ps.setString(1,scanner.next());
        // nextInt and nextFloat throw InputMismatchException on a non-numeric token, which main
        // catches before executeUpdate runs, so no row is added.
        ps.setInt(2,scanner.nextInt());
        ps.setString(3,scanner.next());
        ps.setString(4,scanner.next());
        ps.setInt(5,scanner.nextInt());
        ps.setFloat(6,scanner.nextFloat());
        ps.setString(7,scanner.next());
        System.out.println(ps.toString());
        ps.executeUpdate();
        System.out.println("添加成功！");
        ps.close();

    }
    /**
     * Updates every row whose condition column equals the given value, reading four tokens: column
     * to change, new value, condition column, condition value.
     */
    public static void shout3(Connection connection) throws Exception {
        //修改信息。
        Scanner scanner = new Scanner(System.in);
        System.out.println("输入修改数据：class var,id int,name var,sex var,age int,secore float,remake var");
        System.out.println("修改和条件");
        String setColumn = scanner.next();//输入修改名称和条件名称。
        String setValue = scanner.next();
        String whereColumn = scanner.next();
        String whereValue = scanner.next();
        String sql1 = "update student_1_info set ";
        String sql2 = "=?";
        String sql3 = " where ";
        // Input age 20 id 35 gives update student_1_info set `age`=? where `id`=?, and both values
        // are then bound as strings in the order below.
        String sql = sql1+quoteIdentifier(setColumn)+sql2+sql3+quoteIdentifier(whereColumn)+sql2;//将修改名称和条件名称拼接成！

        System.out.println(sql);
        PreparedStatement statement = connection.prepareStatement(sql);
        statement.setString(1,setValue);//1为修改后的值
        statement.setString(2,whereValue);//2为条件的值
        System.out.println(statement.toString());
        statement.execute();
        System.out.println("修改成功!");
        statement.close();
    }

    /**
     * Deletes all rows with the typed integer ID; the success message is printed whatever number
     * of rows is removed, including none.
     */
    public static void shout5(Connection connection) throws Exception {
        String sql = "delete from student_1_info where id = ?";
        PreparedStatement ps = connection.prepareStatement(sql);
        Scanner scanner = new Scanner(System.in);
        System.out.println("输入需要删除的标志：ID");
        ps.setInt(1,scanner.nextInt());
        System.out.println(ps.toString());
        ps.execute();
        System.out.println("删除成功！");
        ps.close();
    }

    //以反引号包裹列名，防止拼接注入
    private static String quoteIdentifier(String name) {
        // Doubles any backtick inside the name, so cl`a becomes `cl``a` and stays one identifier.
        return "`" + name.replace("`", "``") + "`";
    }

    //转义为字符串字面量，防止拼接注入
    private static String quoteLiteral(String value) {
        // Doubles backslashes and single quotes, then wraps the value in single quotes, so a'b
        // becomes 'a''b' and a\b becomes 'a\\b'.
        return "'" + value.replace("\\", "\\\\").replace("'", "''") + "'";
    }
}
