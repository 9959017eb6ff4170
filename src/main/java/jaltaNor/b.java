/*
 * Offers the same student_1_info console menu through a different split of work. shout2 maps a
 * menu option to SQL text, and shout1 prepares it and either prints the rows or binds its extra
 * arguments and runs an update. main reads all user values from one static Scanner, which shout2
 * also uses for sort keys, and passes shout1 an option that selects its branch. A JUnit test
 * method prints the characters of an instance array.
 */
package jaltaNor;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.InputMismatchException;
import java.util.Scanner;

import org.junit.Test;

public class b {
	
	char []arr = {'I','D','=','3','5','/','S','a','m','p','l','e','U','s','e','r'};
	/**
	 * Static so that main and shout2 take tokens from one shared Scanner over System.in.
	 */
	static Scanner scanner = new Scanner(System.in);
	@Test
	public void shout3(){
		for(char c : arr){
			System.out.print(c);
		}
	}
	public static void main(String[] args) throws Exception {
				int choice;
				Class.forName("com.mysql.jdbc.Driver");
				// shout1 and shout2 are instance methods, so main needs an object to call them.
				b bss = new b();
				Connection connection = DriverManager.getConnection(
						"jdbc:mysql://127.0.0.1:3306/student", "root",
						"your_password");
				
				do{
					System.out.println("------------");
					System.out.println("1,查询全部");
					System.out.println("2.查找数据");
					System.out.println("3,添加数据");
					System.out.println("4.修改数据");
					System.out.println("5·删除数据");
					System.out.println("6·升序显示");
					System.out.println("7·降序显示");
					System.out.println("0·退出。");
					System.out.println("------------");
					// A non-numeric token is not consumed by nextInt, so the line is discarded and
					// -1 reaches the default case.
					try{choice = scanner.nextInt();}catch(InputMismatchException e){choice = -1;scanner.nextLine();}
					System.out.println("------------");
					try{switch(choice){
					case 0:System.out.println("已退出.");connection.close();break;
					case 1:
					case 6:
					case 7:bss.shout1(connection,bss.shout2(choice,0,null),choice);break;
					case 2:
					// Choice 2 selects by ID and passes option 1 so the rows are printed; choice 5
					// deletes by ID and passes option 4, which executes without binding; ID 35
					// yields delete from student_1_info  where id = 35.
					case 5:System.out.print("输入有效ID: ");bss.shout1(connection,bss.shout2(choice,scanner.nextInt(),null),choice-1);break;
					// Arguments are evaluated left to right, so shout2 returns the INSERT first
					// and then seven tokens are read as strings for the seven placeholders, in the
					// table's own column order since no column list is given.
					case 3:bss.shout1(connection,bss.shout2(choice,0,null),2, scanner.next(),
							scanner.next(),
							scanner.next(),
							scanner.next(),
							scanner.next(),
							scanner.next(),
							scanner.next());break;
					// Reads the ID and column, shout2 prints the prompt for the new value, and the
					// last token fills the single placeholder; 35 age 20 sets `age` to 20 where id
					// = 35.
					case 4:System.out.println("输入有效ID: 和要修改的列名：");bss.shout1(connection,bss.shout2(choice,scanner.nextInt(),scanner.next()),2,scanner.next());break;
					default:System.out.println("无此选项！");
					}}catch(InputMismatchException e){scanner.nextLine();System.out.println("无效输入！");}catch(SQLException e){System.out.println(e.getMessage());}
				}while( choice != 0);

	}

	/**
	 * Options 1, 6 and 7 print the first seven columns of each row; option 2 binds each extra
	 * argument in order and falls through to option 4, which executes an update; any other option
	 * does nothing.
	 */
	public void shout1(Connection co, String sql,int option, Object...objects) throws Exception{
		PreparedStatement ps = co.prepareStatement(sql);
		switch (option){
			case 1:
			case 6:
			case 7:ResultSet resultSet = ps.executeQuery();while(resultSet.next()){for(int h = 1;h<=7;h++){System.out.print(resultSet.getString(h)+" ");}System.out.println(" ");}resultSet.close();break;
			case 2:
				for(int i = 1;i<=objects.length;i++) {
					ps.setObject(i,objects[i-1]);
				}
			case 4:System.out.println(ps.toString());ps.executeUpdate();ps.close();break;
		}
	}
	/**
	 * Builds SQL for menu options 1 to 7 and returns null for any other; id is appended as a
	 * number, and column names and sort keys are quoted as identifiers.
	 */
	public String shout2(int option,int id,String column) {
		String sql1,sql2,sql4,sqlC,sqlA,sql3,sqlB;
		sql1 = "select * from student_1_info";
		sql2 = "insert into student_1_info values (?,?,?,?,?,?,?)";
		sql3 = "update student_1_info set ";
		sql4 = "delete from student_1_info ";
		sqlB = " = ? ";//取代set属性
		sqlC = " order by ";//排序条件
		sqlA = " where id = ";//查找条件
		
		switch (option){
			case 1:return sql1;
			case 2:return sql1 + sqlA + id;
			case 3:return sql2;
			case 4:System.out.println("修改为；");return sql3+quoteIdentifier(column)+sqlB+sqlA+id;
			case 5:return sql4+sqlA+id;
			case 6:System.out.println("输入升序关键字：");return sql1+sqlC+quoteIdentifier(scanner.next());
			case 7:System.out.println("输入降序关键字：");return sql1+sqlC+quoteIdentifier(scanner.next())+" desc";
		}
		return null;
	
	}

	//以反引号包裹列名，防止拼接注入
	private static String quoteIdentifier(String name) {
		// Doubles inner backticks, so cl`a becomes `cl``a`.
		return "`" + name.replace("`", "``") + "`";
	}
	
}
