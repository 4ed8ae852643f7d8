/*
 * Supplies paints, strokes and shapes to JFreeChart plots by forwarding to a
 * DefaultDrawingSupplier seeded with four fixed colours. When dashed mode is on, line strokes
 * instead cycle through one solid pattern and four dash patterns, so series stay distinguishable
 * without colour. The stroke counter belongs to each instance.
 */
package data.visualization;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.util.Vector;

import org.jfree.chart.plot.DefaultDrawingSupplier;
import org.jfree.chart.plot.DrawingSupplier;

public class SignalDrawingSupplier implements DrawingSupplier {
	private static final long serialVersionUID = 2662451845203493896L;
	
	public static final float GAP = 2f;
	public static final float DOT = 1f;
	public static final float LINE = 2f;
	/**
	 * Each dash array alternates lengths drawn and skipped, so {LINE, GAP, DOT, GAP} draws 2,
	 * skips 2, draws 1 and skips 2.
	 */
	public static final float LINES[][] = { 
			{LINE, GAP, LINE, GAP}, 
			{LINE * 2, GAP, DOT,  GAP},
			{DOT,  GAP},
			{LINE, GAP, DOT, GAP, DOT, GAP }
	};

	private static final Paint[] COLORS = createPaintArray();
	private Stroke[] DASHED_STROKE ;
	
	private boolean useDashed  = false;
	
	protected int strokeIndex;
	private DefaultDrawingSupplier defDrawSup ;
	

	public SignalDrawingSupplier(boolean useDashed) {
		this();
		this.useDashed = useDashed;
	}
	
	public SignalDrawingSupplier() {
		this.DASHED_STROKE = initStroke();
		// Fill and line paints repeat after the fourth series. Outline paints, strokes and shapes
		// keep the library's default sequences.
		this.defDrawSup = new DefaultDrawingSupplier(COLORS, DefaultDrawingSupplier.DEFAULT_OUTLINE_PAINT_SEQUENCE, DefaultDrawingSupplier.DEFAULT_STROKE_SEQUENCE, DefaultDrawingSupplier.DEFAULT_OUTLINE_STROKE_SEQUENCE, DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE);
	}
	
	protected static Stroke[] initStroke(){
		Vector<Stroke> strokes = new Vector<Stroke>(5);
		strokes.add(new BasicStroke(DOT, BasicStroke.CAP_SQUARE,BasicStroke.JOIN_BEVEL));
		for (int i = 0; i < LINES.length; i++){
			// Index 0 is the solid stroke, and indexes 1 to 4 use LINES in order with a dash phase
			// of 0.
			strokes.add(new BasicStroke(DOT, BasicStroke.CAP_SQUARE,BasicStroke.JOIN_BEVEL, 0, LINES[i], 0));
		}
		
		Stroke[] stroke = new Stroke[strokes.size()];
		strokes.toArray(stroke);
		return stroke;
	}

	public static Paint[] createPaintArray() {
		return new Paint[] { new Color(0xFF, 0x55, 0x55), new Color(0x55, 0x55, 0xFF),
			new Color(0x55, 0xFF, 0x55), new Color(0xFF, 0x55, 0xFF) };
	}
	
	public Stroke getNextStroke() {
		Stroke stroke ;
		if(useDashed){
			// The modulo wraps after five strokes, so the sixth series reuses the solid one.
			stroke = DASHED_STROKE[strokeIndex % DASHED_STROKE.length];
			strokeIndex++;
		}else{
			stroke = defDrawSup.getNextStroke();
		}
		return stroke;
	}

	public Paint getNextFillPaint() {
		return defDrawSup.getNextFillPaint();
	}

	public Paint getNextOutlinePaint() {
		return defDrawSup.getNextOutlinePaint();
	}

	public Stroke getNextOutlineStroke() {
		return defDrawSup.getNextOutlineStroke();
	}

	public Paint getNextPaint() {
		return defDrawSup.getNextPaint();
	}

	public Shape getNextShape() {
		return defDrawSup.getNextShape();
	}

	
}
