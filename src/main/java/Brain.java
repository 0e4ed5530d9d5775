/*
 * Repeats the chat window's reply and launch logic without touching any widget. speak and launch
 * each compare input against exact phrases and leave the reply in log. readFiles loads fileNum and
 * task from files under drive/Ievonbot/src. A caller sets input before calling speak or launch and
 * reads log afterward. The Task.txt content loaded by readFiles or by the "Sudah" branch is what
 * the "Apa jadwal hari ini" branch replies with.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import org.eclipse.swt.program.Program;

/**
 * Fields redeclared here hide the Ievonbot fields of the same names, so methods of this class read
 * and write only these copies. Here day, month and year are Strings.
 */
public class Brain extends Ievonbot{
	
	/**
	 * log keeps the last reply. An input that matches no phrase leaves it unchanged, so a caller
	 * that shows log after every call repeats the previous answer.
	 */
	String log="",input="",day,month,year="",task ="",file;
	int fileNum;
		
	/**
	 * The phrase tests are separate ifs rather than else-if, but their phrases all differ, so at
	 * most one sets log. String.equals is exact and case-sensitive, so "halo" or "Halo " matches
	 * nothing.
	 */
	public void speak()
	{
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
		if(input.equals("Sekarang tanggal berapa?")){
			log = "Ievonbot : Sekarang tanggal ["+day+" / "+month+" / "+year+"] \n";
		}
		if(input.equals("Apa jadwal hari ini"))
		{
			log = "Ievonbot : "+task+"\n";
			// An empty task, after "Delete jadwal" or from an empty Task.txt, replaces the plain
			// reply with an offer to add tomorrow's schedule.
			if(task.equals("")){
				log = "Ievonbot : Tidak ada jadwal untuk hari ini \n"+ "Ievonbot : Apakah anda ingin menambahkan untuk jadwal besok,master?\n";
			}
		}
		if(input.equals("Iya"))
		{
			log = "Ievonbot : Silahkan input jadwal besok \n" + "Ievonbot : Dengan format [Nama Jadwal/Jam/Keterangan] \n"+ "Ievonbot : Apakah sudah selesai,master? \n";
			// The boolean from Program.launch is ignored here, so this reply is the same whether
			// or not the jar opens.
			Program.launch(drive+"/Ievonbot/addons/addTask.jar");
		}
		if(input.equals("Delete jadwal"))
		{
			log = "Ievonbot : Jadwal sudah di Delete \n";
						
			try
			{
				String str = "";
				// Writing an empty string without append truncates Task.txt to zero length, and
				// the task field is cleared with it.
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
	    		// Only the last line survives the loop. A file with the lines "Rapat/09.00" and
	    		// "Kuliah/13.00" sets task to "Kuliah/13.00", and an empty file leaves task as it
	    		// was.
	    		while((line =br.readLine())!=null) 
	    		{ 
	    			task = line;
	    		}
	    		br.close();
			}
			catch (IOException error)
			{
				// On a read failure, task keeps its previous value and the reply below is still
				// built from it.
				System.out.println("ERROR : unable to read file "+file);
				error.printStackTrace();
			}
			log = "Ievonbot : Jadwal anda besok adalah \n"+ "Ievonbot : "+task+"\n";
		}
		if(input.equals("Terimakasih"))
		{
			log = "Ievonbot : Sama-sama master :) \n"+ "Ievonbot : Ada yang ingin anda lakukan lagi master? \n";
		}
		if(input.equals("Sudah cukup"))
		{
			log = "Ievonbot : Senang melayani anda master :D \n";
		}
	}
	
	/**
	 * Each menu name starts its program or programs through the OS file association. A program that
	 * does not start turns the reply's "berhasil" into "gagal".
	 */
	public void launch()
	{
		// The bracketed numbers are labels only. The branches below match the full name, so typing
		// "3" starts nothing.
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
		}
		if(input.equals("Construct 2"))
		{
			log = "Ievonbot : Menjalankan aplikasi Construct 2... \n"+"Ievonbot : Aplikasi berhasil dijalankan \n";
			if(!Program.launch("D:\\Construct 2 Kit\\Construct 2\\Construct2.exe")) log = log.replace("berhasil", "gagal");
		}
		if(input.equals("Paint"))
		{
			log = "Ievonbot : Menjalankan aplikasi Paint... \n"+"Ievonbot : Aplikasi berhasil dijalankan \n";
			if(!Program.launch("C:\\Windows\\system32\\mspaint.exe")) log = log.replace("berhasil", "gagal");
		}
		if(input.equals("Corel Draw"))
		{
			log = "Ievonbot : Menjalankan aplikasi Corel Draw... \n"+"Ievonbot : Aplikasi berhasil dijalankan \n";
			if(!Program.launch("C:\\Program Files (x86)\\Corel\\CorelDRAW Graphics Suite 13\\Programs\\CorelDRW.exe")) log = log.replace("berhasil", "gagal");
		}
		if(input.equals("Winamp"))
		{
			log = "Ievonbot : Menjalankan aplikasi Winamp... \n"+"Ievonbot : Aplikasi berhasil dijalankan \n";
			if(!Program.launch("C:\\Program Files (x86)\\Winamp\\winamp.exe")) log = log.replace("berhasil", "gagal");
		}
		if(input.equals("Calculator"))
		{
			log = "Ievonbot : Menjalankan aplikasi Calculator... \n"+"Ievonbot : Aplikasi berhasil dijalankan \n";
			if(!Program.launch("C:\\Users\\Demo User\\Desktop\\JAVA PROJECT\\Calculator.jar")) log = log.replace("berhasil", "gagal");
		}
		if(input.equals("Coding Pack"))
		{
			log = "Ievonbot : Menjalankan Coding Pack... \n"+"Ievonbot : Coding Pack berhasil dijalankan \n";
			// String.replace changes every occurrence, and the reply holds one "berhasil", so the
			// first failure in a pack already gives "gagal" and a later failure finds nothing to
			// replace. For example, if the first program starts and the second fails, the reply
			// reads "Coding Pack gagal dijalankan".
			if(!Program.launch("D:\\eclipse\\eclipse.exe")) log = log.replace("berhasil", "gagal");
			if(!Program.launch("C:\\Program Files (x86)\\Winamp\\winamp.exe")) log = log.replace("berhasil", "gagal");
		}
		if(input.equals("Game Dev Pack"))
		{
			log = "Ievonbot : Menjalankan Game Dev Pack... \n"+"Ievonbot : Game Dev Pack berhasil dijalankan \n";
			if(!Program.launch("D:\\Construct 2 Kit\\Construct 2\\Construct2.exe")) log = log.replace("berhasil", "gagal");
			if(!Program.launch("C:\\Program Files (x86)\\Winamp\\winamp.exe")) log = log.replace("berhasil", "gagal");
			if(!Program.launch("C:\\Windows\\system32\\mspaint.exe")) log = log.replace("berhasil", "gagal");
		}
	}
	
	
	/**
	 * Each file has its own try, so a missing File Number.txt still lets Task.txt load. Both loops
	 * keep only the last line of their file.
	 */
	public void readFiles()
	{
		//Read file number
				String pathFileNum = drive+"/Ievonbot/src/File Number.txt";
				try
				{
					BufferedReader br = new BufferedReader(new InputStreamReader(new  FileInputStream (pathFileNum)));
					String line="" ;       		   		  		 
		    		while((line =br.readLine())!=null) 
		    		{ 
		    			// Integer.parseInt throws NumberFormatException for a blank or non-numeric
		    			// line. That is not an IOException, so it leaves this method and skips the
		    			// Task.txt read.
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

}
