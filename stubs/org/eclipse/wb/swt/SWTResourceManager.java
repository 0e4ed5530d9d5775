// Stand-in for WindowBuilder's SWTResourceManager, which no package registry serves: only the member
// that Ievonbot calls, getColor(int, int, int), with each colour made once and kept.
package org.eclipse.wb.swt;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

public class SWTResourceManager {

	private static Map<RGB, Color> colors = new HashMap<RGB, Color>();

	public static Color getColor(int r, int g, int b) {
		return colors.computeIfAbsent(new RGB(r, g, b), rgb -> new Color(Display.getCurrent(), rgb));
	}
}
