import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

/**
 * 값·모드·색·수량 설정을 편집하는 도구 모음 패널.
 */
public class SettingsPanel24 extends JPanel implements FocusListener 
{
	boolean updating = true;	
	GraphDialog owner;	
	
	// 재설정 버튼
	Action resetAction = new ResetAction(this);
	JButton resetButton = new JButton(resetAction);
	
	// 모드 토글 버튼
	Action modeAction = new ModeToggleAction(this);
	JButton modeButton = new JButton(modeAction);
	
	// 빈 버튼 (스페이서)
	JButton spacerButton = new JButton();
	
	// 제목 라벨
	JLabel titleLabel;
	
	// 값 텍스트 필드
	JTextField  valueField;
	
	// 값 업 버튼
	Action stepUpAction = new SettingsStepUpAction(this);
	JButton stepUpButton = new JButton(stepUpAction);
	
	// 값 다운 버튼
	Action stepDownAction = new SettingsStepDownAction(this);
	JButton stepDownButton = new JButton(stepDownAction);
	
	// 연속 업 버튼
	Action repeatUpAction = new RepeatUpAction(this);
	Timer repeatUpTimer;
	JButton repeatUpButton = new JButton(repeatUpAction);
	
	// 연속 다운 버튼
	Action repeatDownAction = new RepeatDownAction(this);
	Timer repeatDownTimer;
	JButton repeatDownButton = new JButton(repeatDownAction);
	
	// 빈 버튼 (스페이서)
	JButton filler = new JButton();
	
	// 색 선택 버튼
	Action rateUpAction = new RateUpAction(this);
	JButton rateUpButton = new JButton(rateUpAction);
	
	// 체크 박스
	Action rateCheckAction = new RateCheckAction(this);
	JCheckBox rateCheckBox = new JCheckBox(rateCheckAction);
		
	// 색 선택 버튼
	Action rateDownAction = new RateDownAction(this);
	JButton rateDownButton = new JButton(rateDownAction);
	
	// 체크 박스
	Action flagAction = new FlagAction2(this);
	JCheckBox flagCheckBox = new JCheckBox(flagAction);
			
	// 색 선택 버튼
	Action colorAction =  new ColorAction2(this);
	JButton colorButton = new JButton(colorAction);
	
	// 빈 버튼 (스페이서)
	JButton colorFiller = new JButton();
	
	// 수량 텍스트 필드
	JTextField  amountField;
	
	// 수량 업 버튼
	Action amountUpAction = new AmountUpAction(this);
	Timer amountUpTimer;
	JButton amountUpButton = new JButton(amountUpAction);
	
	// 수량 다운 버튼
	Action amountDownAction = new AmountDownAction(this);
	Timer amountDownTimer;
	JButton amountDownButton = new JButton(amountDownAction);
	
	public SettingsPanel24(GraphDialog ownerDialog)
	{
		owner = ownerDialog;
		try
		{
			buildUi();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
	
	private void buildUi() throws Exception
	{	
		setLayout(new GridLayout(2, 1));
		setUI(new GradientPanelUI(160));
		setBackground(Theme.panelBackground);
		
		FlowLayout flow = new FlowLayout(FlowLayout.LEFT);
		flow.setHgap(2);
		flow.setVgap(1);
		
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);	
	
		setLayout(flow);
		
		setUI(new GradientPanelUI(160));
		setBackground(Theme.panelBackground);
		
		// 재설정 버튼
		resetButton.setBorder(null);
		resetButton.setIcon(Icons.resetIcon);
		resetButton.setRolloverIcon(Icons.resetRolloverIcon);
		resetButton.setPressedIcon(Icons.resetPressedIcon);		
		resetButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		resetButton.setToolTipText(labels[33]);
		resetButton.setFocusable(false);
		resetButton.setContentAreaFilled(false);

		// 모드 토글 버튼
		modeButton.setBorder(null);
		modeButton.setIcon(Icons.modeIcon);
		modeButton.setRolloverIcon(Icons.modeRolloverIcon);
		modeButton.setPressedIcon(Icons.modePressedIcon);	
		modeButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));	
		modeButton.setToolTipText(labels[19]);
		modeButton.setFocusable(false);
		modeButton.setContentAreaFilled(false);
		
		// 빈 버튼 (스페이서)
		spacerButton.setBorder(null);
		spacerButton.setIcon(Icons.blankIcon);
		spacerButton.setFocusable(false);
		spacerButton.setContentAreaFilled(false);
			
		// 제목 라벨
		titleLabel = new JLabel(labels[27]);
		
		// 값 텍스트 필드
		valueField = new JTextField();
		valueField.addFocusListener(this);
		valueField.addKeyListener(new ValidatingFieldListenerF(this));
		valueField.setPreferredSize(new Dimension(60, 20));
		
		// 값 업 버튼
		stepUpButton.setBorder(null);
		stepUpButton.setIcon(Icons.stepUpIcon);
		stepUpButton.setRolloverIcon(Icons.stepUpRolloverIcon);
		stepUpButton.setPressedIcon(Icons.stepUpPressedIcon);
		stepUpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));	
		stepUpButton.setToolTipText(labels[29]);
		stepUpButton.setFocusable(false);
		stepUpButton.setContentAreaFilled(false);
		
		// 값 다운 버튼
		stepDownButton.setBorder(null);
		stepDownButton.setIcon(Icons.stepDownIcon);
		stepDownButton.setRolloverIcon(Icons.stepDownRolloverIcon);		
		stepDownButton.setPressedIcon(Icons.stepDownPressedIcon);
		stepDownButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));	
		stepDownButton.setToolTipText(labels[25]);
		stepDownButton.setFocusable(false);
		stepDownButton.setContentAreaFilled(false);
		
		// 연속 업 버튼
		repeatUpButton.setBorder(null);
		repeatUpButton.setIcon(Icons.repeatUpIcon);
		repeatUpButton.setRolloverIcon(Icons.repeatUpRolloverIcon);
		repeatUpButton.setPressedIcon(Icons.repeatUpPressedIcon);				
		repeatUpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		repeatUpButton.setToolTipText(labels[20]);
		repeatUpButton.setFocusable(false);
		repeatUpButton.setContentAreaFilled(false);
		repeatUpTimer = new Timer(100, repeatUpAction);
		repeatUpTimer.setInitialDelay(100);	
		repeatUpButton.addMouseListener(new RepeatUpMouseListener(this));	
		
		// 연속 다운 버튼
		repeatDownButton.setBorder(null);
		repeatDownButton.setIcon(Icons.repeatDownIcon);
		repeatDownButton.setRolloverIcon(Icons.repeatDownRolloverIcon);
		repeatDownButton.setPressedIcon(Icons.repeatDownPressedIcon);	
		repeatDownButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		repeatDownButton.setToolTipText(labels[38]);
		repeatDownButton.setFocusable(false);
		repeatDownButton.setContentAreaFilled(false);
		repeatDownTimer = new Timer(100, repeatDownAction);
		repeatDownTimer.setInitialDelay(100);	
		repeatDownButton.addMouseListener(new RepeatDownMouseListener(this));			
		
		// 빈 버튼 (스페이서)
		filler.setBorder( null);
		filler.setIcon(Icons.blankIcon);
		filler.setFocusable(false);
		filler.setContentAreaFilled(false);
				
		// 제목 라벨
		JLabel rateUpLabel = new JLabel(labels[5]);
		
		// 색 선택 버튼
		rateUpButton.setBorder( BorderFactory.createLineBorder(Color.gray, 1));
		rateUpButton.setFocusable(false);
		rateUpButton.setContentAreaFilled(false);	
		rateUpButton.setOpaque(true);						
		rateUpButton.setText(labels[41]);
		rateUpButton.setToolTipText(labels[7]);
		
		// 체크 박스
		rateCheckBox.setText(labels[16]);
		rateCheckBox.setOpaque(false);
		
		// 색 선택 버튼
		rateDownButton.setBorder( BorderFactory.createLineBorder(Color.gray, 1));
		rateDownButton.setFocusable(false);
		rateDownButton.setContentAreaFilled(false);
		rateDownButton.setOpaque(true);
		rateDownButton.setText(labels[15]);
		rateDownButton.setToolTipText(labels[39]);
		
		// 체크 박스
		flagCheckBox.setText(labels[6]);
		flagCheckBox.setOpaque(false);		
		
		// 색 선택 버튼
		colorButton.setBorder( BorderFactory.createLineBorder(Color.gray, 1));
		colorButton.setFocusable(false);
		colorButton.setContentAreaFilled(false);
		colorButton.setOpaque(true);		
		colorButton.setText(labels[15]);		
		colorButton.setToolTipText(labels[39]);
		
		// 빈 버튼 (스페이서)
		colorFiller.setBorder( null);
		colorFiller.setIcon(Icons.blankIcon);
		colorFiller.setFocusable(false);
		colorFiller.setContentAreaFilled(false);	
						
		// 제목 라벨
		JLabel amountLabel = new JLabel(labels[3]);			
		
		// 수량 텍스트 필드
		amountField = new JTextField();		
		amountField.addFocusListener(this);
		amountField.addKeyListener(new ValidatingFieldListenerG(this));
		amountField.setPreferredSize(new Dimension(60, 20));	
		
		// 수량 업 버튼
		amountUpButton.setBorder(null);
		amountUpButton.setIcon(Icons.amountUpIcon);
		amountUpButton.setRolloverIcon(Icons.amountUpRolloverIcon);
		amountUpButton.setPressedIcon(Icons.amountUpPressedIcon);	
		amountUpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        amountUpButton.setToolTipText(labels[22]);
        amountUpButton.setFocusable(false);
        amountUpButton.setContentAreaFilled(false);
		amountUpTimer = new Timer(100, amountUpAction);
		amountUpTimer.setInitialDelay(100);	
		amountUpButton.addMouseListener(new AmountUpMouseListener(this));		
		
		// 수량 다운 버튼
		amountDownButton.setBorder(null);
		amountDownButton.setIcon(Icons.amountDownIcon);
		amountDownButton.setRolloverIcon(Icons.amountDownRolloverIcon);		
		amountDownButton.setPressedIcon(Icons.amountDownPressedIcon);
		amountDownButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		amountDownButton.setToolTipText(labels[34]);
        amountDownButton.setFocusable(false);
        amountDownButton.setContentAreaFilled(false);
		amountDownTimer = new Timer(100, amountDownAction);
		amountDownTimer.setInitialDelay(100);	
		amountDownButton.addMouseListener(new AmountDownMouseListener(this));		
				
		// 컴포넌트들을 패널에 추가
		
		add(resetButton, null);
		add(modeButton, null);
		add(spacerButton, null);	
		add(titleLabel, null);	
		add(valueField, null);
		add(stepUpButton, null);	
		add(stepDownButton, null);
		add(repeatUpButton, null);			
		add(repeatDownButton, null);	
		add(filler, null);	
		add(rateUpLabel);
		add(rateUpButton);
		add(rateCheckBox);
		add(rateDownButton);
		add(flagCheckBox);	
		add(colorButton);	
		add(colorFiller, null);	
		add(amountLabel);
		add(amountField);
		add(amountUpButton, null);	
		add(amountDownButton, null);	
	}	

	public void refresh()
	{
		updating = true;
		
		// 설정
		rateUpButton.setBackground(AppConfig.deviceList.valueSettings.getPrimaryColor());
		int mod = MainMenuBar.getModifierKey();		
		rateCheckBox.setSelected(AppConfig.deviceList.valueSettings.showSecondary);
		rateDownButton.setBackground(AppConfig.deviceList.valueSettings.getSecondaryColor());
		flagCheckBox.setSelected(AppConfig.deviceList.valueSettings.showTertiary);
		colorButton.setBackground(AppConfig.deviceList.valueSettings.getTertiaryColor());
		amountField.setText(SettingsUtil.formatDecimal(AppConfig.deviceList.valueSettings.amount, 4));
		
		// 모드 버튼
		modeButton.setVisible(owner.loading);
		if(owner.loading)
		{
			if(AppConfig.deviceList.valueSettings.modeEnabled)
			{
				modeButton.setToolTipText(labels[12]);
				modeButton.setIcon(Icons.modePressedIcon);
				modeButton.setRolloverIcon(Icons.modePressedIcon);
				if(mod != 0)
				{
					modeButton.setToolTipText(labels[31]);
					modeButton.setIcon(Icons.modeIcon);
					modeButton.setRolloverIcon(Icons.modeRolloverIcon);
				}
			}
			else
			{
				modeButton.setToolTipText(labels[31]);
				modeButton.setIcon(Icons.modeIcon);
				modeButton.setRolloverIcon(Icons.modeRolloverIcon);				
			}
		}
		
		// 값
		double value = AppConfig.listener.toDisplay(AppConfig.deviceList.valueSettings.value);
		valueField.setText(SettingsUtil.format(value));
		valueField.setBackground(Color.WHITE);
			
		String title = AppConfig.listener.unitSystem;
		if(title.equals(labels[21]))
		{
			titleLabel.setText(labels[40]);
			stepUpButton.setToolTipText(labels[18]);
			stepDownButton.setToolTipText(labels[23]);
			if(mod == 0x00)
			{
				updating = false;
				return;
			}
		}
		titleLabel.setText(labels[11]);
		stepUpButton.setToolTipText(labels[14]);
		stepDownButton.setToolTipText(labels[37]);	
				
		updating = false;
	}	
		
	// 화면을 갱신하고 패널들을 다시 그립니다.
	private void applyChanges()
	{
		refresh();
		owner.chartPanel.repaint();
		owner.seriesPanel.repaint();
		AppConfig.modified = true;		
	}
	
	public void commitValue()
	{
		if(owner.toolBar.mode != null && owner.toolBar.mode.equals(labels[30]))owner.toolBar.resetState();
		
		String userInput = valueField.getText();
		if(!SettingsUtil.isNumber(userInput))return;		
		double v = SettingsUtil.parseNumber(userInput);
				
        // 최솟값 확인
        double min = AppConfig.listener.getMinimum();
        String templateKey = labels[1];            
        String title = AppConfig.listener.unitSystem;		
        if(title.equals(labels[13]))
        {
        	min = MathUtil.convertUnit(min);
        	templateKey = labels[2];
        }
        
        if (v < min)v = min;
        	valueField.setText(SettingsUtil.format(v));

        // 데이터 반영
        AppConfig.deviceList.valueSettings.value = AppConfig.listener.fromDisplay(v);
        owner.chartPanel.repaint();
        owner.seriesPanel.repaint();
        AppConfig.modified = true;
	}
	
	// 값을 올리거나 내리고 다시 그립니다.
	private void stepRate(String command)
	{
		if (command == null) return;
		int mod = MainMenuBar.getMode();
		
		if(owner.toolBar.mode.equals(labels[26]))owner.toolBar.resetState();			
		
		String userInput = valueField.getText();
		if(!SettingsUtil.isNumber(userInput))
		{
			userInput = labels[4];
			valueField.setText(labels[17]);
			valueField.setBackground(Color.WHITE);			
		}
				
		double value = SettingsUtil.parseNumber(userInput);
		double min = AppConfig.listener.getMinimum();
		double quantum = PathGeometry.pickTickInterval(value, 10);
		
		// 새 값
		if(command.equals(labels[32]))
		{
			value +=  quantum;
			if(mod == 0x0) value -= quantum;
		}
		else
		{
			value -=  quantum;
		}
			
		if (value < min)value = min;
        valueField.setText(SettingsUtil.format(value));
		
		// 데이터 반영
      AppConfig.deviceList.valueSettings.value = AppConfig.listener.fromDisplay(value);
		owner.chartPanel.repaint();
		owner.seriesPanel.repaint();
		AppConfig.modified = true;
	}
	
	private void stepTime(String command)
	{		
		if (command == null) return;
		int mod = MainMenuBar.getModifierKey();		
		
		if(!AppConfig.deviceList.valueSettings.timeEnabled)
		{
				return;
		}
		
		// 새 시간
		double value = AppConfig.deviceList.valueSettings.time;
		double quantum = PathGeometry.pickTickInterval(value, 10);		
		if(command.equals(labels[0]))
		{
			value +=  quantum;
			if(mod != 0x0)
			{
				value -= quantum;
			}
		}
		else
		{
			value -=  quantum;
		}
			
		if (value < AppConfig.deviceList.valueSettings.minTime)
				value = AppConfig.deviceList.valueSettings.minTime;
			
		// 데이터 반영
		AppConfig.deviceList.valueSettings.time = value;
		
		applyChanges();
	}
	
	public void resetAll()
	{
		owner.menuBar.reset();
	}
	
	public void toggleMode()
	{
		AppConfig.deviceList.valueSettings.modeEnabled =  !AppConfig.deviceList.valueSettings.modeEnabled;
		applyChanges();
	}
	
	public void pickPrimaryColor()
	{
		if (updating)return;
		Color color = AppConfig.deviceList.valueSettings.getPrimaryColor();
		ColorPickerDialog dialog = new ColorPickerDialog(owner);		
		dialog.setTitle(labels[36]);
		dialog.setSelectedColor(color);
		dialog.setVisible(true);				
		AppConfig.deviceList.valueSettings.primaryColorIndex =  SwingColors.nearestPaletteIndex(dialog.getSelectedColor());
		applyChanges();
	}	
	
	public void toggleSecondary()
	{
		if (updating)
			return;

		AppConfig.deviceList.valueSettings.showSecondary =  !AppConfig.deviceList.valueSettings.showSecondary;
		applyChanges();
	}	
	
	public void pickSecondaryColor()
	{
		if (updating)return;
		Color color = AppConfig.deviceList.valueSettings.getSecondaryColor();
		ColorPickerDialog dialog = new ColorPickerDialog(owner);		
		dialog.setTitle(labels[8]);
		dialog.setSelectedColor(color);
		dialog.setVisible(true);				
		AppConfig.deviceList.valueSettings.secondaryColorIndex =  SwingColors.nearestPaletteIndex(dialog.getSelectedColor());
		applyChanges();
	}
	
	public void toggleTertiary()
	{
		if (updating)
			return;

		AppConfig.deviceList.valueSettings.showTertiary =  !AppConfig.deviceList.valueSettings.showTertiary;
		applyChanges();
	}	
	
	public void pickTertiaryColor()
	{
		if (updating)return;
		Color color = AppConfig.deviceList.valueSettings.getTertiaryColor();
		ColorPickerDialog dialog = new ColorPickerDialog(owner);		
		dialog.setTitle(labels[35]);
		dialog.setSelectedColor(color);
		dialog.setVisible(true);				
		AppConfig.deviceList.valueSettings.tertiaryColorIndex =  SwingColors.nearestPaletteIndex(dialog.getSelectedColor());
		applyChanges();
	}	
	
	public void commitAmount()
	{
		String value = amountField.getText();
		if(!SettingsUtil.isNumber(value))return;	
		
		double v = SettingsUtil.parseNumber(value);
		if(v < 0.0)
		{
			v = -v;
		}
		if(v < 0.0) v = 0.0;
		String s = SettingsUtil.formatDecimal(v, 4);
		if((v > 0) && (v < 0.001))
			s = String.format(labels[24], v);
		amountField.setText(s);
		AppConfig.deviceList.valueSettings.amount =  v;

		applyChanges();
	}

	public void stepAmount(String command)
	{
		if (command == null) return;
		int mod = MainMenuBar.getMode();
		
		// 새 값
		Double da = AppConfig.deviceList.valueSettings.amount;
				
		double quantum = PathGeometry.pickTickInterval(da, 10);

		step:
		{
			if(command.equals(labels[10]))
			{
				da +=  quantum;
				
				if(mod != 0x0) 			
				{
					break step;
				}
			}
			
			if(command.equals(labels[28]))
			{
				da -=  quantum;
			}
		}
		
		// 0 미만이면 0으로 맞춥니다.
		if (da < 0.0)da = 0.0;
		String s = SettingsUtil.formatDecimal(da, 4);
		if((da > 0) && (da < 0.001))
			s = String.format(labels[9], da);
		amountField.setText(s);		
		
		// 데이터 반영
		AppConfig.deviceList.valueSettings.amount =  da;
		applyChanges();
	}	
	
	// 포커스를 얻으면 텍스트 전체를 선택합니다.
	@Override
	public void focusGained(FocusEvent fe)
	{
		JTextField field = (JTextField) fe.getSource();
		try
		{
			field.selectAll();
		}
		catch (Exception e)
		{
		}
	}
	
	@Override
	public void focusLost(FocusEvent fe)
	{
	}

	static void runStepRate(SettingsPanel24 panel, String command)
	{
		panel.stepRate(command);
	}

	static void runStepTime(SettingsPanel24 panel, String command)
	{
		panel.stepTime(command);
	}

	static void valueUpFor(SettingsPanel24 panel) { panel.stepRate(labels[32]); }

	static void valueDownFor(SettingsPanel24 panel) { panel.stepRate(labels[28]); }

	static void timeUpFor(SettingsPanel24 panel) { panel.stepTime(labels[0]); }

	static void timeDownFor(SettingsPanel24 panel) { panel.stepTime(labels[28]); }

	static void amountUpFor(SettingsPanel24 panel) { panel.stepAmount(labels[10]); }

	static void amountDownFor(SettingsPanel24 panel) { panel.stepAmount(labels[28]); }

	private static final String[] labels;
	static
	{
		String[] decoded = new String[42];
		int count = 0;
		String payload = "";
		int bufferLength = payload.length();
		char chunkSize = '\b';
		int offset = -1;
		int amount = 88;
		int phase = -1;
		while(bufferLength > 0)
		{
			offset++;
			char[] chars = payload.substring(offset, offset + chunkSize).toCharArray();
			int representation = 0;
			do
			{
				int reply;
				switch(representation % 7)
				{
					case 0:
						reply = 17;
						break;
					case 1:
						reply = 9;
						break;
					case 2:
						reply = 96;
						break;
					case 3:
						reply = 65;
						break;
					case 4:
						reply = 18;
						break;
					case 5:
						reply = 14;
						break;
					default:
						reply = 84;
						break;
				}
				chars[representation] = (char)(chars[representation] ^ (amount ^ reply));
				representation++;
			}
			while(representation < chars.length);
			String text = new String(chars).intern();
			decoded[count++] = text;
			offset += chunkSize;
			if(offset < bufferLength)
			{
				chunkSize = payload.charAt(offset);
				continue;
			}
			if(phase == 0)
				break;
			// 두 번째 데이터 블록으로 넘어갑니다.
			payload = "";
			bufferLength = payload.length();
			chunkSize = '\u000f';
			offset = -1;
			amount = 23;
			phase = 0;
		}
		labels = decoded;
	}
}
