/*
 * Routes mouse presses, clicks and releases on a CanvasView to its state and its static action
 * methods. Press and single left click ask CanvasView.regionAt for a label of the point and store
 * it in canvas.hitArea; release and right click reuse that stored label without asking again. Each
 * handler tests the label against entries of the strings table and, on a match, sets cursor
 * values, drag offsets or series and item indices, or calls a CanvasView hook. Environment.getFlag
 * decides whether later checks still run after a match. Offsets set by press and click are cleared
 * on release.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CanvasMouseHandler extends MouseAdapter{
	
	/**
	 * View whose fields these handlers read and write; every CanvasView call receives it as its
	 * first argument.
	 */
	final CanvasView canvas;
	
	/**
	 * Label table filled once by the static block; handlers compare region labels against fixed
	 * indices, so changing the order of entries changes which branch runs.
	 */
	static final String[] strings;
	
	// unpacks the label strings: the first part has a fixed length, every later part is preceded by its length
	static{
		String[] decoded = new String[27];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char partLength = '\f';
		int pos = -1;
		int salt = 84;
		boolean secondBlock = false;
		// Runs only while the current block has content; after the first block ends, the second
		// block is set up once with its own part length and salt, and the loop stops when that one
		// ends.
		while(packedLength > 0){
			pos++;
			String part = packed.substring(pos, pos + partLength);
			decoded[count++] = decode(part, salt);
			if((pos += partLength) < packedLength){
				// The char after a part gives the next part's length; the pos++ at the top of the
				// loop then steps over that length char before the substring is taken.
				partLength = packed.charAt(pos);
				continue;
			}
			if(secondBlock) break;
			secondBlock = true;
			packed = "";
			packedLength = "".length();
			partLength = '\b';
			pos = -1;
			salt = 76;
		}
		strings = decoded;
	}
	
	/**
	 * XORs each char with salt combined with a key picked by the char's position modulo 7, so
	 * positions 0 and 7 share a key; the result is interned. The do-while reads chars[0] before
	 * testing the length, so an empty part would throw.
	 */
	private static String decode(String part, int salt){
		char[] chars = part.toCharArray();
		int i = 0;
		do{
			int key;
			switch(i % 7){
				case 0: key = 126; break;
				case 1: key = 14; break;
				case 2: key = 69; break;
				case 3: key = 58; break;
				case 4: key = 104; break;
				case 5: key = 125; break;
				default: key = 125; break;
			}
			chars[i] = (char)(chars[i] ^ (salt ^ key));
			i++;
		}while(i < chars.length);
		return new String(chars).intern();
	}
	
	CanvasMouseHandler(CanvasView cv){
		canvas = cv;
	}
	
	@Override public void mousePressed(MouseEvent e){
		
		// when the flag is set, the later checks still run after a match
		boolean fallThrough = Environment.getFlag();
		// In draw mode presses never reach the region checks; two tool values skip startDrawing
		// but still get the crosshair cursor.
		if(canvas.drawMode){
			if(! canvas.drawTool.equals(strings[17])){
				if(! canvas.drawTool.equals(strings[2])){
					 
					CanvasView.startDrawing(canvas, e.getPoint());
				}
			}
			
			canvas.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
			return;
		}
		
		// Stored on the canvas because mouseReleased and right clicks read this label instead of
		// looking it up again.
		canvas.hitArea = CanvasView.regionAt (canvas, e.getPoint());
		
		if(canvas.hitArea==null) return;
		
		if(canvas.hitArea.equals(strings[18])){
			
			canvas.cursorYValue = CanvasView.yToValue(canvas, e.getY());
			canvas.cursorXValue = CanvasView.xToValue (canvas, e.getX());
			
			canvas.repaint();
			
			if(!fallThrough) return;      
		}
		
		
		if(canvas.hitArea.equals(strings[13])){
			
			// Keeps the y value fixed at the canvas base and takes only x from the pointer.
			canvas.cursorYValue = canvas.baseYValue;
			canvas.cursorXValue = CanvasView.xToValue (canvas, e.getX());
			
			canvas.repaint();
			
			if(!fallThrough) return;      
		}
		
		if(canvas.hitArea.equals(strings[0])){
			
			canvas.cursorYValue = CanvasView.yToValue(canvas, e.getY());
			// Here x comes from the shared configuration instead of the pointer.
			canvas.cursorXValue = AppConfig.deviceList.baseXValue;
			
			canvas.repaint();
			
			if(!fallThrough) return;      
		}
		
		if(canvas.hitArea.equals(strings[21])){
			
			canvas.anchorYValue = CanvasView.yToValue(canvas, e.getY());
			canvas.anchorXValue = CanvasView.xToValue (canvas, e.getX());
			if(!fallThrough) return;      
		}
		
		if(canvas.hitArea.contains(strings[19])){
			
			// Offsets are measured from canvas.clickPoint, which only mouseClicked sets, not from
			// this press's point.
			canvas.firstBoxOffsetX = canvas.clickPoint.x - (canvas.firstBox.getX());
			canvas.firstBoxOffsetY = canvas.clickPoint.y - (canvas.firstBox.getY());
			
			if(!fallThrough) return;      
		}
		if(canvas.hitArea.contains(strings[9])){
			canvas.secondBoxOffsetX = canvas.clickPoint.x - (canvas.secondBox.getX());
			canvas.secondBoxOffsetY = canvas.clickPoint.y - (canvas.secondBox.getY());
			
			if(!fallThrough) return;      
		}
		if(canvas.hitArea.contains(strings[20])){
			
			canvas.verticalBoxOffsetY = canvas.clickPoint.y - (canvas.verticalBox.getY());
			if(!fallThrough) return;      
		}
		
		
		if(canvas.hitArea.contains(strings[16])){
			if(canvas.hitArea.contains(strings[14])){
				
				// A label that splits into a series part and an item part yields both indices,
				// e.g. parts "<series label>3" and "7" give seriesIndex 3 and itemIndex 7;
				// non-numeric parts make Integer.valueOf throw NumberFormatException.
				String ch[] = canvas.hitArea.split(strings[7]);
				String nsi = ch[0].replace(strings[5], "");
				int ud = Integer.valueOf( ch[1]).intValue();
				
				canvas.itemIndex = ud;
				
				canvas.seriesIndex=Integer.valueOf(nsi).intValue();
				
				// This flag makes mouseReleased call finishSeriesDrag and return before its other
				// checks.
				canvas.seriesDragging = true;
				
				
				canvas.dragStart = e.getPoint();
				
				canvas.repaint();
				
				if(!fallThrough) return;      
			}
			
		}
		
		
		if(canvas.hitArea.contains(strings[5])){
			String nsi = canvas.hitArea.replace(strings[5], "");
			
			// -99 is the item index used when a series is hit without an item part.
			canvas.itemIndex= -99;
			canvas.seriesIndex=Integer.valueOf(nsi).intValue();
			
			canvas.seriesDragging = true;
			canvas.dragStart = e.getPoint();
			
			canvas.repaint();                        
		}
	}
	
	public @Override void mouseClicked(MouseEvent e){
		boolean fallThrough = Environment.getFlag();
		if(e.getClickCount()==1 && e.getButton()==MouseEvent.BUTTON1){//left button
			
			canvas.hitArea = CanvasView.regionAt (canvas, e.getPoint());
			canvas.clickPoint = e.getPoint();// mouse x,y
			
			// Both indices are reset before any branch so a click on empty space leaves no stale
			// selection.
			canvas.itemIndex=-99;
			canvas.seriesIndex=-99;
			if(canvas.drawMode){
				if(canvas.drawTool.equals(strings[10])){
					CanvasView.toolClick(canvas,e.getPoint());
					return;
				}
			}
			
			if(canvas.hitArea==null) return;
			
			if(canvas.hitArea.equals(strings[15])){
				CanvasView. firstButtonClicked(canvas);
				
				if(!fallThrough)return;
				
			}
			
			if(canvas.hitArea.equals(strings[24])){
				CanvasView.secondButtonClicked(canvas);
				
				if(!fallThrough)return;
				
			}
			
			
			
			
			if(canvas.hitArea.contains(strings[6])){
				// The index is parsed after removing strings[1], not the strings[6] that was
				// matched.
				int si =Integer.valueOf( canvas.hitArea.replace(strings[1],
						"")).
			intValue();
				CanvasView.selectSeries(canvas, si);
				
				
				if(!fallThrough)return;      
			}
			
			
			if(canvas.hitArea.equals(strings[23])){
				
				CanvasView.thirdButtonClicked(canvas);
				
				if(!fallThrough)return;      
			} 
			
			
			if(canvas.hitArea.equals(strings[8])){
				
				canvas.movableOffsetX = canvas.clickPoint.x - (canvas.overlayPanel.getX());
				canvas.movableOffsetY =canvas.clickPoint.y - (canvas.overlayPanel.getY());
				
				if(!fallThrough)return;      
			}
			
			
			if(canvas.hitArea.equals(strings[11])){
				
				canvas.firstBoxOffsetX = canvas.clickPoint.x - (canvas.firstBox.getX());
				canvas.firstBoxOffsetY =canvas.clickPoint.y - (canvas.firstBox.getY());
				CanvasView.firstBoxClicked(canvas);
				
				if(!fallThrough)return;      
			} 
			
			
			if(canvas.hitArea.equals(strings[25])){
				
				canvas.secondBoxOffsetX = canvas.clickPoint.x - (canvas.secondBox.getX());
				canvas.secondBoxOffsetY =canvas.clickPoint.y - (canvas.secondBox.getY());
				CanvasView.secondBoxClicked(canvas);
				
				if(!fallThrough)return;      
			} 
			
			
			if(canvas.hitArea.equals(strings[4])){
				
				canvas.verticalBoxOffsetY = canvas.clickPoint.y - (canvas.verticalBox.getY());
				CanvasView.verticalBoxClicked(canvas);
				
				if(!fallThrough)return;      
			} 
			
			
			// Labels containing this entry end the click without selecting a series.
			if(canvas.hitArea.contains(strings[22])){
				
				return; 
			}
			
			
			if(!canvas.hitArea.contains(strings[5])) return;
			String nsi = canvas.hitArea.replace(strings[5], "");
			
			canvas.itemIndex=-99;
			canvas.seriesIndex=Integer.valueOf(nsi).intValue();
			
			canvas.repaint();
			
			if(!fallThrough)return;
		}
		// Double clicks only matter for the draw tool; otherwise they do nothing.
		if(e.getClickCount()==2 && e.getButton()==MouseEvent.BUTTON1){
			
			if(canvas.drawMode){
				if(canvas.drawTool.equals(strings[10])){
					CanvasView.toolDoubleClick(canvas, e.getPoint());
					return;
				}
			}
			
			return;
		}
		
		// Button 3 is the right button; its hitArea is the label stored by the last press or
		// click.
		if(e.getButton() !=3) return; //right button
		
		if(canvas.hitArea!=null && canvas.hitArea.contains(strings[5]) && !canvas.hitArea.contains(strings[7])){
			
			
			String nsi = canvas.hitArea.replace(strings[5], "");
			canvas.seriesIndex=Integer.valueOf(nsi).intValue();
			
			CanvasView.openSeriesOptions(canvas);
			
			if(!fallThrough)return;      
		}
		if(canvas.hitArea==null) return;
		
		
		if(!canvas.hitArea.contains(strings[5])) return;
		if(!canvas.hitArea.contains(strings[7])) return;
		
		
		
		String ch[] = canvas.hitArea.split(strings[7]);
		String nsi = ch[0].replace(strings[5], "");
		int ud_no=Integer.valueOf( ch[1]).intValue();
		
		canvas.itemIndex =ud_no;
		
		canvas.seriesIndex=Integer.valueOf(nsi).intValue();
		
		// Any exception, such as an index outside seriesList or a null mode, ends the handler
		// without opening options.
		try{
			if(canvas.seriesList.get(canvas.seriesIndex).mode.equals(strings[10])){
				CanvasView.openItemOptions(canvas);
			} 
		}catch(Exception ex){return;} 
		
	}
	
	public @Override void mouseReleased(MouseEvent e){
		boolean fallThrough = Environment.getFlag();
		
		// While moving, release only changes the cursor and leaves every offset and flag below
		// untouched.
		if(canvas.moving){
			canvas.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			return;
		}
		
		if(canvas.seriesDragging){
			CanvasView.finishSeriesDrag(canvas);
			return;
		}
		
		if(canvas.drawMode) {
			if(canvas.activeDrawing !=null){
				if(! canvas.drawTool.equalsIgnoreCase(strings[10])){
					canvas.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					
					CanvasView.finishDrawing(canvas,e.getPoint());  
					return;
				}
			}
		}
		
		// a handled region skips the remaining checks but still resets the state below
		regionChecks:
		if(canvas.hitArea!=null){
			
			if(canvas.hitArea.equals(strings[12])){
				// Returning here, instead of breaking, skips the reset below, so tracking flags
				// and offsets stay as they were.
				if(!canvas.selectionBox.isVisible()) return;
				
				CanvasView.finishAreaSelection(canvas,e.getPoint());
				
				if(!fallThrough) break regionChecks;      
			}
			
			if(canvas.hitArea.equals(strings[3])){
				if(!canvas.selectionBox.isVisible()) return;
				
				CanvasView.finishXSelection(canvas,e.getPoint());     
				if(!fallThrough) break regionChecks;      
			}
			
			if(canvas.hitArea.equals(strings[26])){
				if(!canvas.selectionBox.isVisible()) return;
				
				CanvasView.finishYSelection(canvas,e.getPoint());      
				if(!fallThrough) break regionChecks;      
			}
			
			
			
			
			if(canvas.hitArea.contains(strings[11])){
				CanvasView.dropFirstBox(canvas,e.getPoint());      
				if(!fallThrough) break regionChecks;      
			}
			
			if(canvas.hitArea.contains(strings[25])){
				CanvasView.dropSecondBox(canvas,e.getPoint());
				if(!fallThrough) break regionChecks;      
			}
			
			if(canvas.hitArea.contains(strings[4])){
				CanvasView.dropVerticalBox(canvas);
			}
			
			
		}
		
		
		// Runs after any region branch or when hitArea is null, clearing the drag state that press
		// and click built up.
		canvas.tracking = false;
		canvas.trackingX = false;
		canvas.trackingY = false;
		
		
		canvas.selectionBox.setVisible(false);
		
		canvas.movableOffsetX = 0;
		canvas.movableOffsetY = 0;
		
		canvas.firstBoxOffsetX = 0;
		canvas.firstBoxOffsetY = 0;
		
		canvas.secondBoxOffsetX = 0;
		canvas.secondBoxOffsetY = 0;
		
		canvas.verticalBoxOffsetY = 0;
		
	}
}
