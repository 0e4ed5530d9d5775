/*
 * Runs the chat window. createContents builds an undecorated SWT shell, starts background audio,
 * reloads the saved chat log, counter and schedule, and tries a database connection. Input reaches
 * the bot in two steps: the b_init button copies the text field into input, then b_send runs
 * conversation, launch and writeFiles on that stored input, increments fileNum and appends both
 * sides to the log pane. conversation and launch share log, task and the date fields, so whichever
 * method matches writes the reply that b_send shows.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.Clip;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * Main chat window. Exact typed phrases select replies, start programs or music, and read or write
 * files under drive/Ievonbot/src, where drive stands for C: unless IEVONBOT_DRIVE names another folder.
 */
public class Ievonbot {

	/**
	 * Every path is this prefix plus a fixed suffix. With IEVONBOT_DRIVE unset the task file is
	 * "C:/Ievonbot/src/Task.txt", and with it set to "E:/bot" it is
	 * "E:/bot/Ievonbot/src/Task.txt". The field is static, so Add_Task and Brain read the same
	 * value.
	 */
	static String drive = System.getenv().getOrDefault("IEVONBOT_DRIVE", "C:");
	protected Shell shell;
	Display display;
	Button b_input;
	AudioInputStream audioIn;
	Clip clip;
	Text t_input; 
	Text t_log;
	/**
	 * input holds the text captured by b_init and stays set after b_send clears the field. log
	 * holds the latest reply and is not reset between sends.
	 */
	String input = "",log="",file = "",task="",input_jadwal="";
	boolean readFile = true;
	//File Number
	int fileNum = 1288729,day,month,year;
	
	/**
	 * Launch the application.
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			Ievonbot window = new Ievonbot();
			window.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Open the window.
	 */
	public void open() {
		Display display = Display.getDefault();
		createContents();
		shell.open();
		shell.layout();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}

	/**
	 * Create contents of the window.
	 */
	protected void createContents() {
		Sound sound = new Sound();
		Image i_biasa = new Image(display, drive+"/Ievonbot/img/biasa.png");
		Image i_error = new Image(display, drive+"/Ievonbot/img/error.png");
		Image i_senang = new Image(display, drive+"/Ievonbot/img/senang.gif");
		Image i_init = new Image(display, drive+"/Ievonbot/img/init.png");
		Image i_send = new Image(display, drive+"/Ievonbot/img/send.png");
		
		// SWT.NO_TRIM gives a window with no title bar or border. At x 972 with width 395 its
		// right edge sits at 1367, and its height of 768 starts at the top of the screen.
		shell = new Shell(display, SWT.NO_TRIM);
		shell.setSize(395, 768);
		shell.setText("Ievonbot");
		shell.setBackgroundImage(i_biasa);
		  shell.setLocation(972, 0);
		
		DateTime dateTime = new DateTime(shell, SWT.NONE);
				// The widget starts on today's date. SWT months are zero-based, so 1 is added.
				day = dateTime.getDay();
				month = dateTime.getMonth() + 1;
				year = dateTime.getYear();
		
		// This is a local rather than the field: both listeners capture this widget, so the
		// t_input field is left unset.
		Text t_input = new Text(shell, SWT.NONE);
			t_input.setBackground(SWTResourceManager.getColor(255, 250, 250));
			t_input.setBounds(10, 740, 375, 15);
		// t_log is stored in the field because readFiles appends the saved log to it. readFiles
		// must therefore run after this assignment, as it does at the end of this method.
		t_log = new Text(shell, SWT.V_SCROLL | SWT.MULTI | SWT.READ_ONLY);
			t_log.setBackground(SWTResourceManager.getColor(255, 250, 250));
			t_log.setBounds(10, 610, 375, 111);
			t_log.append("Ievonbot : Halo master\n");
			sound.bgm();
		Button b_init = new Button(shell, SWT.NONE);
			b_init.setImage(i_init);
			b_init.setBounds(20, 10, 43, 38);
			b_init.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// Send does not read the text field, so this button must be pressed first to
					// store the typed phrase in input.
					input = t_input.getText();
					input_jadwal = t_input.getText();
					sound.snare();
					shell.setBackgroundImage(i_biasa);
				}
			});
			
		Button b_send = new Button(shell, SWT.NONE);
			b_send.setBounds(332, 10, 43, 38);
			b_send.setImage(i_send);
			b_send.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// Order matters: the reply is built before writeFiles saves fileNum, and the
					// increment comes after. With fileNum 5, the files get "5" and Answer_5.txt,
					// and the next send uses 6. An input that no branch matches appends the
					// previous reply again.
					conversation();
					launch();
					writeFiles();
					sound.snare();
					//Update file number
					fileNum++;
					// Clearing the field leaves input untouched, so pressing send again repeats
					// the same phrase until b_init is pressed.
					t_input.setText("");
					t_log.append("You : "+input +"\n");
					t_log.append(log);
					
				}
			});
			// readFiles needs t_log, created above. database catches its own exceptions, so a
			// missing driver or database file still leaves the window usable.
			readFiles();
			database();
	}
	
	/**
	 * Each of the three files has its own try, so a missing Log.txt does not stop the counter and
	 * task from loading. The counter and task loops keep only the last line of their file.
	 */
	public void readFiles()
	{
		//Read log file
				String pathLog = drive+"/Ievonbot/src/Log.txt";
				try
				{
					BufferedReader br = new BufferedReader(new InputStreamReader(new  FileInputStream (pathLog)));
					String line="" ;       		   		  		 
		    		while((line =br.readLine())!=null) 
		    		{ 
		    			// readLine strips line breaks, so each saved line gets its own back.
		    			t_log.append(line+"\n"); 
		    		}
		    		br.close();
				}
				catch (IOException e)
				{
					System.out.println("ERROR : unable to read file "+file);
					e.printStackTrace();
				}
		//Read file number
				String pathFileNum = drive+"/Ievonbot/src/File Number.txt";
				// The last line of File Number.txt replaces fileNum's initial literal. When the
				// file cannot be read, that literal stays the starting number.
				try
				{
					BufferedReader br = new BufferedReader(new InputStreamReader(new  FileInputStream (pathFileNum)));
					String line="" ;       		   		  		 
		    		while((line =br.readLine())!=null) 
		    		{ 
		    			// A blank or non-numeric line throws NumberFormatException, which this
		    			// catch does not take. It passes up through createContents and open to
		    			// main, which prints it, and the window never shows.
		    			fileNum = Integer.parseInt(line);
		    		}
		    		br.close();
				}
				catch (IOException e)
				{
					System.out.println("ERROR : unable to read file "+file);
					e.printStackTrace();
				}
		//Read task file
				String pathTask = drive+"/Ievonbot/src/Task.txt";
				try
				{
					BufferedReader br = new BufferedReader(new InputStreamReader(new  FileInputStream (pathTask)));
					String line="" ;       		   		  		 
		    		while((line =br.readLine())!=null) 
		    		{ 
		    			task = line;
		    		}
		    		br.close();
				}
				catch (IOException e)
				{
					System.out.println("ERROR : unable to read file "+file);
					e.printStackTrace();
				}
	}
	
	/**
	 * Overwrites File Number.txt with the current counter, then creates Answer_<fileNum>.txt with
	 * fixed text. If the Answer folder does not exist, FileWriter throws an IOException, which is
	 * printed and skipped.
	 */
	public void writeFiles()
	{
		//Write new File Number
				try
				{
					String strFileNum = String.valueOf(fileNum);
					File newTextFile = new File(drive+"/Ievonbot/src/File Number.txt");
					FileWriter fw = new FileWriter(newTextFile);
					fw.write(strFileNum);
					fw.close();
				}
				catch(IOException ex)
				{
					ex.printStackTrace();
				}
		//Write Answer File
				try
				{
					String str = "Hello Files!";
					File newTextFile = new File(drive+"/Ievonbot/src/Answer/Answer_"+fileNum+".txt");
					FileWriter fw = new FileWriter(newTextFile);
					fw.append(str);
					fw.close();
				}
				catch(IOException ex)
				{
					ex.printStackTrace();
				}
	}
	
	/**
	 * Every phrase is tested with its own exact, case-sensitive equals. A match sets log, and most
	 * matches switch the background to the senang image. The images are loaded again on each call.
	 */
	public void conversation(){
		Sound sound = new Sound();
		Image i_biasa = new Image(display, drive+"/Ievonbot/img/biasa.png");
		Image i_error = new Image(display, drive+"/Ievonbot/img/error.png");
		Image i_senang = new Image(display, drive+"/Ievonbot/img/senang.png");
		if(input.equals("Halo")){
			log = "Ievonbot : Anda butuh sesuatu,master? \n";
		}
		if(input.equals("Tentu")){
			log = "Ievonbot : Apa itu,master \n";
		}
		if(input.equals("Tidak")){
			log = "Ievonbot : Okay,master \n";
		}
		if(input.equals("Ievonbot")){
			log = "Ievonbot : Ya,master \n";
		}
		if(input.equals("Aku ingin sesuatu")){
			log = "Ievonbot : Apa itu,master? \n";
		}
		if(input.equals("Shutdown")){
			log = "Ievonbot : Terimakasih untuk hari ini,master \n"+"Ievonbot : Sampai jumpa lagi,master \n";
			// Runtime.exec splits the command at spaces and starts it without waiting. The reply
			// is set first, so it is still appended to the log pane.
			String shutdown = "shutdown -s";
		    try {
		      Runtime.getRuntime().exec(shutdown);
		    } catch (IOException e) {
		      e.printStackTrace();
		    }
			shell.setBackgroundImage(i_senang);
		}
		if(input.equals("Play Music")){
			log = "Ievonbot : Music apa yang anda inginkan? \n"
					+ "Ievonbot : [1] Endless Tear \n"
					+ "Ievonbot : [2] ALI Project \n"
					+ "Ievonbot : [3] Sayuri \n";
		}
		// The menu entries must be typed as full names, and the same string is passed to
		// sound.music.
		if(input.equals("Endless Tear")){
			log = "Ievonbot : Play BGM [Endless Tear] \n";
			sound.music("Endless Tear");
			shell.setBackgroundImage(i_senang);
		}
		if(input.equals("ALI Project")){
			log = "Ievonbot : Play BGM [ALI Project] \n";
			sound.music("ALI Project");
			shell.setBackgroundImage(i_senang);
		}
		if(input.equals("Sayuri")){
			log = "Ievonbot : Play BGM [Sayuri] \n";
			sound.music("Sayuri");
			shell.setBackgroundImage(i_senang);
		}
		// day, month and year come from the DateTime widget once at startup. A window opened on
		// 31/1 keeps answering 31 / 1 after midnight.
		if(input.equals("Sekarang tanggal berapa?")){
			log = "Ievonbot : Sekarang tanggal ["+day+" / "+month+" / "+year+"] \n";
			shell.setBackgroundImage(i_senang);
		}
		if(input.equals("Apa jadwal hari ini"))
		{														
			log = "Ievonbot : "+task+"\n";
			if(task.equals("")){
				log = "Ievonbot : Tidak ada jadwal untuk hari ini \n"+ "Ievonbot : Anda ingin menambahkan untuk jadwal besok,master?\n";
			}
			shell.setBackgroundImage(i_senang);
		}
		if(input.equals("Iya"))
		{
			log = "Ievonbot : Silahkan input jadwal besok \n" + "Ievonbot : Dengan format [Nama Jadwal/Jam/Keterangan] \n"+ "Ievonbot : Apakah sudah selesai,master? \n";
			// The result of Program.launch is ignored, so the reply is the same whether or not the
			// jar opens. Whatever is later saved to Task.txt is shown by the "Sudah" branch.
			Program.launch(drive+"/Ievonbot/addons/addTask.jar");
		}
		if(input.equals("Delete jadwal"))
		{
			log = "Ievonbot : Jadwal sudah di Delete \n";
			shell.setBackgroundImage(i_senang); 
			try
			{
				String str = "";
				// Writing an empty string without append truncates Task.txt, and the task field
				// is cleared with it.
				task = "";
				File newTextFile = new File(drive+"/Ievonbot/src/Task.txt");
				FileWriter fw = new FileWriter(newTextFile);
				fw.append(str);
				fw.close();
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
			}
		}
		if(input.equals("Sudah"))
		{
			String pathTask = drive+"/Ievonbot/src/Task.txt";
			try
			{
				BufferedReader br = new BufferedReader(new InputStreamReader(new  FileInputStream (pathTask)));
				String line="" ;       		   		  		 
	    		// Only the last line of Task.txt ends up in task. An empty or missing file leaves
	    		// task as it was, and the reply shows that older value.
	    		while((line =br.readLine())!=null) 
	    		{ 
	    			task = line;
	    		}
	    		br.close();
			}
			catch (IOException error)
			{
				System.out.println("ERROR : unable to read file "+file);
				error.printStackTrace();
			}
			log = "Ievonbot : Jadwal anda besok adalah \n"+ "Ievonbot : "+task+"\n";
			shell.setBackgroundImage(i_senang);
		}
		if(input.equals("Terimakasih"))
		{
			log = "Ievonbot : Sama-sama master \n"+ "Ievonbot : Ada yang ingin anda lakukan lagi master? \n";
			shell.setBackgroundImage(i_senang);
		}
		if(input.equals("Sudah cukup"))
		{
			log = "Ievonbot : Senang melayani anda master \n";
			shell.setBackgroundImage(i_senang);
		}
	}
	
	/**
	 * Loads its own three images on each call. Only i_senang is used, and it is set after a known
	 * menu name matches.
	 */
	public void launch(){
		Image i_biasa = new Image(display, drive+"/Ievonbot/img/biasa.png");
		Image i_error = new Image(display, drive+"/Ievonbot/img/error.png");
		Image i_senang = new Image(display, drive+"/Ievonbot/img/senang.png");
		// Each menu name starts its program or programs through the OS file association. A program
		// that does not start turns the reply's "berhasil" into "gagal".
		if(input.equals("Aku ingin menjalankan aplikasi"))
		{
			log = "Ievonbot : Aplikasi apa yang ingin anda jalankan master? \n"+
					"Ievonbot : [1] Eclipse Java IDE\n"+
					"Ievonbot : [2] Construct 2 \n"+
					"Ievonbot : [3] Paint \n"+
					"Ievonbot : [4] Corel Draw \n"+
					"Ievonbot : [5] Winamp \n"+
					"Ievonbot : [6] Calculator \n"+
					"Ievonbot : [7] Coding Pack \n"+
					"Ievonbot : [8] Game Dev Pack \n";
		}
		if(input.equals("Eclipse Java IDE"))
		{
			log = "Ievonbot : Menjalankan aplikasi Eclipse Java IDE... \n"+"Ievonbot : Aplikasi berhasil dijalankan \n";
			if(!Program.launch("D:\\eclipse\\eclipse.exe")) log = log.replace("berhasil", "gagal");
			shell.setBackgroundImage(i_senang);
		}
		if(input.equals("Construct 2"))
		{
			log = "Ievonbot : Menjalankan aplikasi Construct 2... \n"+"Ievonbot : Aplikasi berhasil dijalankan \n";
			if(!Program.launch("D:\\Construct 2 Kit\\Construct 2\\Construct2.exe")) log = log.replace("berhasil", "gagal");
			shell.setBackgroundImage(i_senang);
		}
		if(input.equals("Paint"))
		{
			log = "Ievonbot : Menjalankan aplikasi Paint... \n"+"Ievonbot : Aplikasi berhasil dijalankan \n";
			if(!Program.launch("C:\\Windows\\system32\\mspaint.exe")) log = log.replace("berhasil", "gagal");
			shell.setBackgroundImage(i_senang);
		}
		if(input.equals("Corel Draw"))
		{
			log = "Ievonbot : Menjalankan aplikasi Corel Draw... \n"+"Ievonbot : Aplikasi berhasil dijalankan \n";
			if(!Program.launch("C:\\Program Files (x86)\\Corel\\CorelDRAW Graphics Suite 13\\Programs\\CorelDRW.exe")) log = log.replace("berhasil", "gagal");
			shell.setBackgroundImage(i_senang);
		}
		if(input.equals("Winamp"))
		{
			log = "Ievonbot : Menjalankan aplikasi Winamp... \n"+"Ievonbot : Aplikasi berhasil dijalankan \n";
			if(!Program.launch("C:\\Program Files (x86)\\Winamp\\winamp.exe")) log = log.replace("berhasil", "gagal");
			shell.setBackgroundImage(i_senang);
		}
		if(input.equals("Calculator"))
		{
			log = "Ievonbot : Menjalankan aplikasi Calculator... \n"+"Ievonbot : Aplikasi berhasil dijalankan \n";
			if(!Program.launch("C:\\Users\\Demo User\\Desktop\\JAVA PROJECT\\Calculator.jar")) log = log.replace("berhasil", "gagal");
			shell.setBackgroundImage(i_senang);
		}
		if(input.equals("Coding Pack"))
		{
			log = "Ievonbot : Menjalankan Coding Pack... \n"+"Ievonbot : Coding Pack berhasil dijalankan \n";
			// String.replace changes every "berhasil", and there is only one, so the first failed
			// launch in a pack decides the reply. A second failure finds nothing to change.
			if(!Program.launch("D:\\eclipse\\eclipse.exe")) log = log.replace("berhasil", "gagal");
			if(!Program.launch("C:\\Program Files (x86)\\Winamp\\winamp.exe")) log = log.replace("berhasil", "gagal");
			shell.setBackgroundImage(i_senang);
		}
		if(input.equals("Game Dev Pack"))
		{
			log = "Ievonbot : Menjalankan Game Dev Pack... \n"+"Ievonbot : Game Dev Pack berhasil dijalankan \n";
			if(!Program.launch("D:\\Construct 2 Kit\\Construct 2\\Construct2.exe")) log = log.replace("berhasil", "gagal");
			if(!Program.launch("C:\\Program Files (x86)\\Winamp\\winamp.exe")) log = log.replace("berhasil", "gagal");
			if(!Program.launch("C:\\Windows\\system32\\mspaint.exe")) log = log.replace("berhasil", "gagal");
			shell.setBackgroundImage(i_senang);
		}
	}
	
	public void database(){
		
		Connection c = null;
	    try {
	      Class.forName("org.sqlite.JDBC");
	    } catch (ClassNotFoundException ex) {
	      System.out.println("Error: Tidak dapat meload driver!");
	    }
	    try {
	      c = DriverManager.getConnection("jdbc:sqlite:"+drive+"//sqlite//question.db");
	      } catch (SQLException e) {
	      e.printStackTrace();
	    }
		
	}
	
}
