import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class MainFrame2 extends JDialog {

	public MainFrame3 contentSplitPane;
	public SpectrumFile session;

	public Flags menuBar;

	public ControlPanel5 controlPanel;

	SettingsPanel12 modeSelector;
	ValueEditorPanel filterSelector;
	
	public NavigationPanel footerBar;

	ReportPanel secondaryPanel;
	CompassPanel auxiliaryPanel;
	
	public CanvasView contentView;
	public CommandHandler sideBar;
	public DetailPanel detailPanel;
	
	public ToolBarPanel3 statusBar;
	
    public MainFrame2(MainFrame3 contentView, SpectrumFile session) {
    	
		this.session = session;
		this.contentSplitPane = contentView;
			
        try {
            uiInit();
        }
        catch(Exception e) {}
    }

    //Component initialization
    private void uiInit() {
    	
        addWindowListener(new WindowCloseListener2(this)) ; 
                    	
        final boolean isRestricted = DataSeries.isVerbose();
        
        this.addComponentListener(new ResizeListener11(this)); 
        this.addComponentListener(new ResizeListener11(this)); 

        if (resourceStrings[13] != null) this.setIconImage(this.getToolkit().getImage(this.getClass().getResource(resourceStrings[13])));
        
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        
        this.setLayout(new BorderLayout());
        this.setBounds(0, 0, 1500, 800);
        this.setModal(true); 

    	restoreBounds();
        
		menuBar = new Flags(this);
    	this.setJMenuBar(menuBar);

		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout());
		contentView = new CanvasView(this);
		sideBar = new CommandHandler(contentView);
		sideBar.setPreferredSize(new Dimension(32,2000));

		contentPanel.add(sideBar, resourceStrings[11]);
		contentPanel.add(contentView, resourceStrings[6]);
		
		detailPanel = new DetailPanel(this);

        int linesRequired = 3;
        
        boolean showPeakLabels = AppConfig.deviceList.isExtended();
        if (showPeakLabels) {
        	linesRequired = 5;
        }
        
        JPanel headerSection = new JPanel();
        headerSection.setLayout(new GridLayout(linesRequired, 1));
        headerSection.setPreferredSize( new Dimension( 2000, 27*linesRequired  ) );
        
		JPanel controlStrip = new JPanel();
		FlowLayout rowStripLayout = new FlowLayout(FlowLayout.LEFT);
		controlStrip.setLayout(rowStripLayout);
		controlStrip.setUI(new GradientPanelUI(160));
		controlStrip.setBackground(Theme.panelBackground);
        rowStripLayout.setHgap(2);
        rowStripLayout.setVgap(1);
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
        controlStrip.setPreferredSize( new Dimension(2000, 27 ) );
		
        this.modeSelector = new SettingsPanel12(this, contentView);
        this.filterSelector = new ValueEditorPanel(this, contentView);
		
		controlStrip.add(new JLabel(resourceStrings[5]));
		controlStrip.add(this.modeSelector);
        
        JButton settingsButton = new JButton();
        settingsButton.setBorder(null);
        settingsButton.setIcon(Icons.settingsIcon);
        settingsButton.setFocusable(false);
        settingsButton.setContentAreaFilled(false);
        
        this.controlPanel = new ControlPanel5(contentView);
        this.controlPanel.setPreferredSize( new Dimension(2000, 27 ) );
        contentView.controller = this.controlPanel;
        
        this.footerBar = new NavigationPanel(this);
        this.footerBar.setPreferredSize( new Dimension(2000, 27 ) );
        
        this.secondaryPanel = new ReportPanel(session, contentView);
        this.auxiliaryPanel = new CompassPanel(session,contentView);
        
        this.statusBar = new ToolBarPanel3( this );
		
		headerSection.add(controlPanel);
		headerSection.add(controlStrip);
		headerSection.add(footerBar);

        if (showPeakLabels) {
    		headerSection.add(this.secondaryPanel);
    		headerSection.add(this.auxiliaryPanel);
    		if (isRestricted) {
    			session.settings.extendedOverlay = false;
    			session.settings.extendedLabels = false;
    		}
        } else {
			session.settings.extendedOverlay = false;
			session.settings.extendedLabels = false;
        }
        this.add(headerSection,resourceStrings[8]);
        this.add(contentPanel, resourceStrings[3]);
        this.add(statusBar, resourceStrings[0]);
        
        updateStatus();
    }

	public void openDocument(SpectrumFile session) {
		try {
			this.session = session;
			
			restoreBounds(); 
	
			this.session.clearSelection();
			this.session.selectLast();
			contentView.setSession(this.session);
			contentView.reset();
			contentView.rebuild();
	
	    	if (this.session.primaryData != null) {
	    		this.session.updateAnalysis();
	    	}
    	
	    	try {
		    	if (this.session.primaryView != null) {
		    		if (this.session.layout != null) {
			    		this.session.primaryView.setFromSpectrum(this.session);
			    		this.session.updateViews();
				    	double yZoom = (double) SettingsUtil.getDouble(
				    			this.session.viewSettings, resourceStrings[10], Double.valueOf( 0 ) );
				    	double xZoom = (double) SettingsUtil.getDouble(
				    			this.session.viewSettings, resourceStrings[4], Double.valueOf( 1 ) );
			    		this.session.primaryView.setZoom(yZoom, xZoom);
		    		}
		    	}
	    	} catch (Exception e) {
				throw e;
	    	}
	    	
	    	try {
		    	if (this.session.marker != null) {
		    		if (this.session.layout != null) {
			    		this.session.updateMarker(); 
		    		}
		    	}
	    	} catch (Exception e) {
				throw e;
	    	}
	    	
			contentView.refresh();
			try {
				this.session.updateScore();
			} catch (Exception e) {
			}

			this.session.updateSplines();
			this.session.updateRanges();
			
			menuBar.refresh();
	    	controlPanel.refresh();
	    	modeSelector.refresh();
			
			footerBar.selectItem(this.session.selectionName);
			
			this.secondaryPanel.refreshControls();
			this.auxiliaryPanel.refresh();
			
			sideBar.refreshToggleButton();
			
			detailPanel.setSession(this.session);
			detailPanel.setVisible(
					AppConfig.deviceList.detailVisible);
			detailPanel.setBounds(
					AppConfig.deviceList.getDetailBounds()
					);
			
			updateTitle();
			updateStatus();
			sideBar.setVisible(
					AppConfig.deviceList.sideBarVisible);

			contentView.updateUI();
		} catch (Exception e) {
			throw e;
		}
	}
	
	private void updateTitle() {
		try {
			String elements = resourceStrings[1];
			if (AppConfig.deviceList.isExtended()) {
				elements = resourceStrings[2];
			}
			this.setTitle(AppConfig.listener.buildTitle(
					elements, session));
		} catch (Exception e) {
			throw e;
		}
	}

	public void restoreBounds() {
		//restores the main window
		try {
				//store the graphics context (=screen)
				GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
				//check the number of monitors 
				AppConfig.threadCount = graphicsEnvironment.getScreenDevices().length;
				
				try {
					//The user has set the frameSize previously, this is restored
					int ind = AppConfig.deviceList.sizeText.indexOf(" ");
					int frameWidth = Integer.parseInt((String) AppConfig.deviceList.sizeText.substring(0, ind));
					int frameHeight = Integer.parseInt((String) AppConfig.deviceList.sizeText.substring(ind + 1, AppConfig.deviceList.sizeText.length()));

					if (AppConfig.deviceList.windowState == 1) {
					} else {

						//The screen size is retrieved
						Dimension screenSize = SettingsUtil.getDesktopSize();
						if (AppConfig.threadCount == 1) {
							screenSize = SettingsUtil.getScreenSize();
						}

						if (frameWidth < 100) {
							frameWidth = 1280;
						}
						if (frameHeight < 100) {
							frameHeight = 1024;
						}

						//centred position for the screen size and the new size
						int defaultX = ( screenSize.width - frameWidth )/ 2;
						int defaultY = ( screenSize.height - frameHeight )/ 2;

						String position = defaultX + " " + defaultY;

						ind = AppConfig.deviceList.locationText.indexOf(" ");
						int xPos = Integer.parseInt(AppConfig.deviceList.locationText.substring(0, ind));
						int yPos = Integer.parseInt(AppConfig.deviceList.locationText.substring(ind + 1));
						if (xPos < 0) {
							xPos = 0;
						}
						if (yPos < 0) {
							yPos = 0;
						}

						// now check whether the frame could go outside the visible desktop

						Dimension monitorSize = Toolkit.getDefaultToolkit().getScreenSize();
						if( (xPos + frameWidth) > monitorSize.width*AppConfig.threadCount){
							xPos = 0;
							frameWidth = monitorSize.width;
						}
						if ( (yPos + frameHeight) > monitorSize.height) {
							yPos = 0;
							frameHeight = monitorSize.height;
						}

						this.setSize(new Dimension(frameWidth, frameHeight));
						this.setLocation(xPos, yPos);
					}
				} catch (Exception e) {
					this.setSize(new Dimension(1280,1024));
					this.setLocation(0,0);
				}

				try {
					// check once again that the main window can be shown on an available monitor
					if ( !SettingsUtil.isOnScreen( this.getBounds() ) ) {
						this.setSize(new Dimension(1280,1024));
						this.setLocation(0,0);
					}
				} catch (Exception e) {
					throw e;
				}
		} catch (Exception e) {
			throw e;
		}
	}

	private void saveBounds() {
		try {
			AppConfig.deviceList.sizeText = this.getWidth() + " " + this.getHeight();
			AppConfig.deviceList.locationText = this.getX() + " " + this.getY();
			
			try {
			
				AppConfig.deviceList.detailPrimaryValue = detailPanel.content.chart.xMin;
				AppConfig.deviceList.detailSecondaryValue = detailPanel.content.chart.xMax;
			} catch (Exception e) {
			}
			
			try {
				if (AppConfig.deviceList.detailVisible) {
					AppConfig.deviceList.setDetailBounds(detailPanel.getBounds());
				}
			} catch (Exception e) {
				throw e;
			}
					
		} catch (Exception e) {
			throw e;
		}
	}

	public void refreshViews() {
		detailPanel.setVisible( AppConfig.deviceList.detailVisible );
		
		detailPanel.setSession(session);
    	menuBar.refresh();
	}

	public void updateStatus() {
		SimpleDateFormat formatter = (resourceStrings[7] == null) ? new SimpleDateFormat() : new SimpleDateFormat(resourceStrings[7]);
		Date date = new Date();
		String memory = SettingsUtil.describe(this);
		
		statusBar.setStatusIcon(0);
		statusBar.setMessage(formatter.format(date) + resourceStrings[12] + memory, null);
		
		statusBar.setLabelText("");
		statusBar.setDetailText("");
		
		try {
			String description = session.layout.toSummary();
			statusBar.setLabelText(description);
		} catch (Exception e) {
		}
		
		updateFooter();
	}

	private void updateFooter() {
		try {
			double elementScale = AppConfig.deviceList.elementScale;
			String progressTitle = resourceStrings[9] + SettingsUtil.format(
					elementScale, 3);
			statusBar.setDetailText(progressTitle);
		} catch (Exception e) {
			statusBar.setDetailText("");
		}
	}

	public void handleClick() {
		MessageDialog md = new MessageDialog(this, resourceStrings[9], 300, 120);
		md.showInputDialog(resourceStrings[9], SettingsUtil.format(AppConfig.deviceList.elementScale, 3));
		if (!md.confirmed || !SettingsUtil.isNumeric(md.getInputText())) return;
		AppConfig.deviceList.elementScale = Double.parseDouble(md.getInputText().trim());
		updateFooter();
	}
	
    private void onResized() {
    	this.updateStatus();
    	this.menuBar.updateBounds( this.getBounds() );
	}
    
	public void closeWindow() {
		this.saveBounds();
        this.dispose();
    }
	
	public void handleStateChange(boolean selected) {
	}

	static void notifyResized(MainFrame2 mainFrame2) {
		mainFrame2.onResized();
	}
	
	private final static String[] resourceStrings;
	static {
		// decodes the obfuscated resource strings from two length-prefixed blocks
		String[] decoded = new String[14];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		char chunkLength = '\u0005';
		int pos = -1;
		int key = 48;
		boolean secondBlock = false;
		while (dataLength > 0) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				chars[index] = (char) (chars[index] ^ (key ^ stringKey(index % 7)));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (secondBlock) {
				break;
			}
			secondBlock = true;
			data = "";
			dataLength = data.length();
			chunkLength = '\u0002';
			pos = -1;
			key = 109;
		}
		resourceStrings = decoded;
	}

	private static int stringKey(int position) {
		switch (position) {
			case 0:
				return 34;
			case 1:
				return 86;
			case 2:
				return 12;
			case 3:
				return 42;
			case 4:
				return 74;
			case 5:
				return 11;
			default:
				return 17;
		}
	}

	public void applySettings() {
		openDocument(session);
	}

	public void updateComponents() {
		refreshViews();
	}

	public void updateLabels() {
		updateTitle();
	}

	public void updateState() {
		updateStatus();
	}

	static void loadFile(MainFrame2 frame, String path) {
		BrowserLauncher.openBrowser(path);
	}
}
