/*
 * A modal settings dialog that edits a list of item descriptions, each a Hashtable of attributes,
 * with one editor row per item under a two-column header. The constructor calls initLayout, which
 * calls initData to build the items and a defaults table, then places the header and the OK and
 * Cancel buttons. setValues must run before getValues: it fills each item's value from the given
 * table or the defaults, creates the rows and sizes the dialog. getValues saves every row back
 * into its item and gathers a variable-to-value table, which validateValues checks for a positive
 * number. All labels and attribute keys come from the static strings table.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class SettingsDialog29 extends JDialog
{
	/**
	 * Owner passed on to every row editor and to the validation message dialog.
	 */
	JDialog parentDialog;
	int dialogWidth=420, dialogHeight=390;
	/**
	 * Ordered item descriptions; index i of this Vector matches rows[i].
	 */
	Vector items;
	/**
	 * Variable name to fallback value, read by setValues when the passed table lacks that
	 * variable.
	 */
	Hashtable defaults;
	/**
	 * Header column widths, also handed to each row so row cells line up under the header.
	 */
	int[] columnWidths= {128,125};
	JPanel contentPanel;
	/**
	 * Created only in setValues, so calling getValues first would fail on a null array.
	 */
	ValueEditorPanel2[] rows;
	public boolean accepted=false;
	Action okAction=new OkAction34(this);
	Action cancelAction=new CancelAction42(this);
	JButton okButton=new JButton(okAction);
	JButton cancelButton=new JButton(cancelAction);
	JButton leftButton=new JButton();
	JButton rightButton=new JButton();

	public SettingsDialog29(JDialog parent)
	{
		// Passing true already makes the dialog modal, and setModal repeats it.
		super(parent, strings[18], true);
		this.parentDialog=parent;
		super.setResizable(false);                        //창크기 변경 불가				
		setModal(true);
		this.setSize(new Dimension(dialogWidth, dialogHeight));            //창크기 설정
		Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize=this.getSize();
		if (frameSize.height>screenSize.height) frameSize.height=screenSize.height;
		if (frameSize.width>screenSize.width) frameSize.width=screenSize.width;
		// Placement comes from SettingsUtil.centerLocation, given this dialog and its parent.
		super.setLocation(SettingsUtil.centerLocation(this, parent));
		// The close box does nothing by itself, and processWindowEvent disposes on WINDOW_CLOSING
		// instead.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		// A failure while building the layout is only printed, and the dialog is still
		// constructed.
		try
		{
			initLayout();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initLayout() throws Exception
	{
		// Fills items and defaults first, because setValues later relies on both.
		initData();

		contentPanel=(JPanel)this.getContentPane();
		// With no layout manager each component needs setBounds, and the OK and Cancel buttons
		// only get theirs in setValues.
		contentPanel.setLayout(null);                                            //내부패널 레이아웃 null (절대좌표모드)
		// One pixel narrower than its column, so the header at x=8 spans 127 pixels.
		leftButton.setBounds(new Rectangle(8, 8, columnWidths[0]-1, 18));
		leftButton.setText(strings[21]);
		leftButton.setFocusable(false);
		leftButton.setDefaultCapable(false);
		leftButton.setContentAreaFilled(false);
		leftButton.setOpaque(true);
		leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
		leftButton.setBackground(Theme.headerBackground);
		leftButton.setForeground(Theme.headerForeground);
		contentPanel.add(leftButton, null);
		// Starts where the left header ends, at 8+127=135, and is 124 wide.
		rightButton.setBounds(new Rectangle(leftButton.getX()+leftButton.getWidth(), 8, columnWidths[1]-1, 18));
		rightButton.setText(strings[4]);
		rightButton.setFocusable(false);
		rightButton.setDefaultCapable(false);
		rightButton.setContentAreaFilled(false);
		rightButton.setOpaque(true);
		rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
		rightButton.setBackground(Theme.headerBackground);
		rightButton.setForeground(Theme.headerForeground);
		contentPanel.add(rightButton, null);
		okButton.setDefaultCapable(false);
		okButton.setMargin(new Insets(2, 2, 2, 2));
		okButton.setText(strings[26]);
		cancelButton.setMargin(new Insets(2, 2, 2, 2));
		cancelButton.setText(strings[19]);
		cancelButton.setDefaultCapable(false);
		// Added with no bounds yet, so they stay zero-sized until setValues places them.
		contentPanel.add(okButton, null);
		contentPanel.add(cancelButton, null);
	}

//	메시지 리다이렉션
	protected void processWindowEvent(WindowEvent e)
	{
		// The superclass runs first, so listeners see the event before dispose.
		super.processWindowEvent(e);
		switch (e.getID())
		{
			case WindowEvent.WINDOW_OPENED:
				break;
			case WindowEvent.WINDOW_CLOSING:
				// Closing the window disposes it without validation and leaves accepted unchanged.
				this.dispose();
				break;
		}
	}
	
	public void setValues(Hashtable values)
	{                                        //에디터에서 변수값을 현재설정값으로 세팅, 즉 Item의 value를 변경
		// One 17-pixel slot per item plus one for the header, plus 95; for 5 items, 6*17+95=197,
		// so the buttons sit at y=132.
		int height=(items.size()+1)*17+95, mode=MainMenuBar5.getMode();
		this.setSize(new Dimension(274, height));
		okButton.setBounds(new Rectangle(152, height-65, 50, 21));
		cancelButton.setBounds(new Rectangle(210, height-65, 50, 21));
		rows=new ValueEditorPanel2[items.size()];                    //표시되는 아이템별로 하나의 패널이 필요
		for(int i=0; (mode==0&&i==0)||i<items.size(); i++)            //mode가 0이면 첫 아이템은 범위 확인 없이 처리
		{
			Hashtable item=(Hashtable)items.get(i);                    //아이템 <- Hashtable
			String var=SettingsUtil.getString(item, strings[11], "");                    //속성을 뽑아 변수 var에 저장
			String type=SettingsUtil.getString(item, strings[33], "");                    //속성을 뽑아 타입 type에 저장
			// Each type branch stores the value under strings[8]: the passed value, else the
			// default, else a type-specific fallback.
			if(type.equals(strings[7]))
				item.put(strings[8], SettingsUtil.getString(values, var, SettingsUtil.getString(defaults, var, "")));        //변수값을 기본값으로 세팅
			if(type.equals(strings[37])&&(mode==0||!type.equals(strings[7])))
				item.put(strings[8], SettingsUtil.getDouble(values, var, SettingsUtil.getDouble(defaults, var, 0.0)));
			if(type.equals(strings[40]))
				item.put(strings[8], SettingsUtil.getInteger(values, var, SettingsUtil.getInteger(defaults, var, 0)));
			if(type.equals(strings[23]))
				item.put(strings[8], SettingsUtil.getBoolean(values, var, SettingsUtil.getBoolean(defaults, var, (Boolean)null)));
			// The colour branch skips defaults and falls back to black.
			if(type.equals(strings[42]))
				item.put(strings[8], SettingsUtil.getColor(values, var, Color.BLACK));                //변수값 검색후 없는 값 지정
			rows[i]=new ValueEditorPanel2(parentDialog, columnWidths);        //아이템1개당 1Row(JPanel)
			rows[i].load(item);
			// Rows step down 17 pixels from y=26, just under the header, and each is 18 high.
			rows[i].setBounds(new Rectangle(8, i*17+26, 252, 18));            //위치와 크기지정
			contentPanel.add(rows[i], null);
		}
	}
	
	public Hashtable getValues()
	{                                                    //에디터의 변수값을 Hashtable로 반환  
		// Result table, from variable name to value.
		Hashtable v=new Hashtable();
		int mode=MainMenuBar5.getModeValue();
		for(int i=0;; i++)
		{
			Hashtable item;
			// Past the last item, mode 0 returns the result, while any other mode goes on using
			// the result table itself as the item.
			if((mode==0||i>0)&&i>=items.size())
			{                                        //mode가 0이 아니면 결과 Hashtable을 아이템으로 계속 처리
				if(mode==0) return v;
				item=v;
			}
			else
			{
				// save writes the row's edited state into its item before the value is read.
				rows[i].save((Hashtable)items.get(i));                        //에디터-> Item(읽기)
				item=(Hashtable)items.get(i);                        //참조취득
			}
			String type=SettingsUtil.getString(item, strings[35], ""),                        //타입 취득
					var=SettingsUtil.getString(item, strings[10], "");                    //변수명 취득
			if(type.equals(strings[20]))
			{
				Double f=SettingsUtil.getDouble(item, strings[22], (Double)null);                //변수값 취득
				// A null value leaves the variable out, and outside mode 0 it is removed even
				// after being put.
				if(f!=null) v.put(var, f);
				if(f==null||mode!=0) v.remove(var);
				if(mode==0) continue;
			}
			if(type.equals(strings[39]))
			{
				Integer n=SettingsUtil.getInteger(item, strings[8], (Integer)null);
				if(n!=null) v.put(var, n);
				if(n==null||mode!=0) v.remove(var);
				if(mode==0) continue;
			}
			if(type.equals(strings[27]))
			{
				String st=SettingsUtil.getString(item, strings[8], (String)null);
				if(st!=null) v.put(var, st);
				if(st==null||mode!=0) v.remove(var);
				if(mode==0) continue;
			}
			if(type.equals(strings[36]))
			{
				Boolean b=SettingsUtil.getBoolean(item, strings[8], (Boolean)null);
				if(b!=null) v.put(var, b);
				if(b==null||mode!=0) v.remove(var);
				if(mode==0) continue;
			}
			if(type.equals(strings[28]))
			{
				// If getColor yields null, Hashtable.put throws NullPointerException, which
				// validateValues catches.
				v.put(var, SettingsUtil.getColor(item, strings[8], (Color)null));
			}
		}
	}

	private boolean validateValues()                            //설정값 유효성 검사
	{
		// One message dialog serves both failure messages.
		MessageDialog messageDialog=new MessageDialog(parentDialog, strings[2], 320, 90);
		try
		{
			Hashtable newValues=getValues();                            //변수,값과 유형,값에서부터                    
			// If null comes back for a missing entry, unboxing to double throws and the catch
			// branch runs.
			double newPrice=SettingsUtil.getDouble(newValues, strings[43], (Double)null);    //해당값을 추려서 반환
			// Zero and negative values are rejected with their own message.
			if(newPrice<=0.0)
			{
				messageDialog.showMessage(strings[34]);
				return false;
			}
		}
		catch(Exception e)
		{
			// Any exception from getValues or the read is shown as a general error, and validation
			// fails.
			messageDialog.showMessage(strings[14]);
			return false;
		}
		return true;
	}

	private void initData()
	{
		// Mode decides whether items beyond the first are added.
		int mode=MainMenuBar5.getMode();
		items=new Vector();
		defaults=new Hashtable();
		Hashtable item=new Hashtable();                                                //변수Hashtable 생성
		SettingsUtil.putValue(item, strings[11], strings[0]);                                                //속성 변수명
		SettingsUtil.putValue(item, strings[9], strings[32]);
		SettingsUtil.putValue(item, strings[15], 6);
		SettingsUtil.putValue(item, strings[33], strings[37]);                                //속성 변수값의 타입
		SettingsUtil.putValue(item, strings[38], strings[5]);
		// Default for the first item's variable is 0.0002.
		SettingsUtil.putValue(defaults, strings[0], 0.0002);                                                //기본값 변수명/값 정의
		items.add(item);                                                //변수값 Hashtable을 변수값 Vector에 첨가

		Vector ml2=new Vector();
		// Collects 10, 20, …, 100, ten choices for the second item's list.
		for(int i=10; i<=100||mode==0; i+=10)                    //mode가 0이면 반복이 끝나지 않음
			if(i<=100)
				ml2.add(i);
		if(mode!=0)
		{
			item=new Hashtable();
			SettingsUtil.putValue(item, strings[11], strings[30]);
			SettingsUtil.putValue(item, strings[16], strings[41]);
			SettingsUtil.putValue(item, strings[17], ml2);
			SettingsUtil.putValue(item, strings[33], strings[40]);
			SettingsUtil.putValue(item, strings[13], strings[12]);
			SettingsUtil.putValue(defaults, strings[3], 10);                                                        //기본값
			items.add(item);                                                        //아이템 추가
			// An empty item still gets a row and a height slot in setValues.
			items.add(new Hashtable());

			item=new Hashtable();
			SettingsUtil.putValue(item, strings[11], strings[29]);
			SettingsUtil.putValue(item, strings[33], strings[42]);
			SettingsUtil.putValue(item, strings[16], strings[24]);
			SettingsUtil.putValue(item, strings[13], strings[42]);
			// setValues's colour branch never reads this default.
			SettingsUtil.putValue(defaults, strings[6], Color.ORANGE);                                        //변수값
			items.add(item);                                                        //아이템 추가

			item=new Hashtable();
			SettingsUtil.putValue(item, strings[11], strings[1]);
			SettingsUtil.putValue(item, strings[33], strings[42]);
			SettingsUtil.putValue(item, strings[16], strings[31]);
			SettingsUtil.putValue(item, strings[13], strings[42]);
			SettingsUtil.putValue(defaults, strings[25], Color.BLUE);
			items.add(item);

			item=new Hashtable();
			items.add(item);
		}
	}
	
	/**
	 * Lets other classes run the private validation on a given dialog.
	 */
	static boolean validateDialog(SettingsDialog29 dlg)
	{
		return dlg.validateValues();
	}

	/**
	 * 44 shared entries used as titles, labels, attribute keys and type names.
	 */
	private static final String[] strings;
	
	static
	{                                                    //문자열 테이블 복호화
		String[] s=new String[44];
		int p=-1, o=0;
		String in="";
		int size="".length();
		char c=10;
		int b=122;
		boolean first=true;
		while(size > 0)
		{
			// p is first advanced past the length character, then c characters are taken as one
			// entry.
			String s1=in.substring(++p, p+c);
			char[] cs=s1.toCharArray();
			int i=0;
			do
			{
				// Each character is XORed with b XORed with one of seven constants picked by its
				// position modulo 7.
				cs[i]=(char)(cs[i]^(b^((i%7==0)?64:((i%7==1)?112:((i%7==2)?60:((i%7==3)?103:((i%7==4)?61:((i%7==5)?68:108))))))));
				i++;
			}
			while(i<cs.length);
			// Each result is interned, so later equals checks compare against shared instances.
			s[o++]=new String(cs).intern();
			if((p+=c)<size)
			{
				// The character right after an entry gives the next entry's length.
				c=in.charAt(p);
				continue;
			}
			if(!first)
				break;
			// The second pass starts over with length 5 and b=111, and ends the loop when its
			// input runs out.
			in="";
			size="".length();
			c=5;
			p=-1;
			b=111;
			first=false;
		}
		strings=s;
	}
}
