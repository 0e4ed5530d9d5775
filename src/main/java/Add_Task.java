/*
 * Opens a small SWT window with one text field and an ADD button. Each press writes the field's
 * text to Task.txt under the folder named by Ievonbot.drive. The chat window's readFiles and its
 * "Sudah" reply read that file back as the schedule.
 */
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class Add_Task {

	protected Shell shell;
	private Text t_add;
	String addTask = "";
	
	/**
	 * Launch the application.
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			Add_Task window = new Add_Task();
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
		// Runs until the window is closed, and the ADD handler runs inside readAndDispatch.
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
		shell = new Shell();
		shell.setSize(450, 300);
		shell.setText("Ievonbot Add Task");
		shell.setLocation(500, 0);
		
		Text t_add = new Text(shell, SWT.BORDER);
		t_add.setBounds(58, 113, 324, 21);
		
		Button b_add = new Button(shell, SWT.NONE);
		b_add.setBounds(173, 166, 75, 25);
		b_add.setText("ADD");
		b_add.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				addTask = t_add.getText();
				try {
					File newTextFile = new File(Ievonbot.drive+"/Ievonbot/src/Task.txt");
					// FileWriter without the append flag replaces the file, so each press keeps
					// only the latest text. Pressing ADD with an empty field leaves Task.txt
					// empty.
					FileWriter fw = new FileWriter(newTextFile);
					fw.write(addTask);
					fw.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		});
	}
}
