import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;

public class PlaybackToolbar extends JPanel
{
    public PlaybackToolbar(CurveFitDialog player)
    {
        mode = labels[0];
        layout = new FlowLayout(0);
        primaryActive = false;
        secondaryActive = false;
        restartAction = new RestartAction(this);
        restartButton = new JButton(restartAction);
        rewindAction = new RewindAction4(this);
        rewindButton = new JButton(rewindAction);
        stepAction = new StepAction2(this);
        stepButton = new JButton(stepAction);
        fastForwardAction = new FastForwardAction3(this);
        fastForwardButton = new JButton(fastForwardAction);
        fastRewindAction = new FastRewindAction(this);
        fastRewindButton = new JButton(fastRewindAction);
        pauseAction = new PauseAction3(this);
        pauseButton = new JButton(pauseAction);
        this.player = player;

        try
        {
            initComponents();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initComponents()
        throws Exception
    {
        border = new TitledBorder("");
        setLayout(layout);
        setUI(new GradientPanelUI(160));
        setBackground(Theme.toolbarBackground);
        layout.setHgap(2);
        layout.setVgap(1);
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
        restartButton.setBorder(null);
        restartButton.setIcon(Icons.restartInactiveIcon);
        restartButton.setRolloverIcon(Icons.restartInactiveIcon);
        restartButton.setPressedIcon(Icons.restartInactiveIcon);
        restartButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        restartButton.setToolTipText(labels[12]);
        restartButton.setFocusable(false);
        restartButton.setContentAreaFilled(false);
        rewindButton.setBorder(null);
        rewindButton.setIcon(Icons.rewindIcon);
        rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
        rewindButton.setPressedIcon(Icons.rewindPressedIcon);
        rewindButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rewindButton.setToolTipText(labels[7]);
        rewindButton.setFocusable(false);
        rewindButton.setContentAreaFilled(false);
        stepButton.setBorder(null);
        stepButton.setIcon(Icons.stepIcon);
        stepButton.setRolloverIcon(Icons.stepRolloverIcon);
        stepButton.setPressedIcon(Icons.stepPressedIcon);
        stepButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        stepButton.setToolTipText(labels[3]);
        stepButton.setFocusable(false);
        stepButton.setContentAreaFilled(false);
        fastForwardButton.setBorder(null);
        fastForwardButton.setIcon(Icons.fastForwardIcon);
        fastForwardButton.setRolloverIcon(Icons.fastForwardRolloverIcon);
        fastForwardButton.setPressedIcon(Icons.fastForwardPressedIcon);
        fastForwardButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        fastForwardButton.setToolTipText(labels[4]);
        fastForwardButton.setFocusable(false);
        fastForwardButton.setContentAreaFilled(false);
        fastForwardTimer = new Timer(100, fastForwardAction);
        fastForwardTimer.setInitialDelay(100);
        fastForwardButton.addMouseListener(new ToolbarHoldListenerA(this));
        fastRewindButton.setBorder(null);
        fastRewindButton.setIcon(Icons.fastRewindIcon);
        fastRewindButton.setRolloverIcon(Icons.fastRewindRolloverIcon);
        fastRewindButton.setPressedIcon(Icons.fastRewindPressedIcon);
        fastRewindButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        fastRewindButton.setToolTipText(labels[18]);
        fastRewindButton.setFocusable(false);
        fastRewindButton.setContentAreaFilled(false);
        fastRewindTimer = new Timer(100, fastRewindAction);
        fastRewindTimer.setInitialDelay(100);
        fastRewindButton.addMouseListener(new ToolbarHoldListenerB(this));
        pauseButton.setBorder(null);
        pauseButton.setIcon(Icons.pauseIcon);
        pauseButton.setRolloverIcon(Icons.pauseRolloverIcon);
        pauseButton.setPressedIcon(Icons.pausePressedIcon);
        pauseButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        pauseButton.setToolTipText(labels[16]);
        pauseButton.setFocusable(false);
        pauseButton.setContentAreaFilled(false);
        add(restartButton, null);
        add(stepButton, null);
        add(fastForwardButton, null);
        add(fastRewindButton, null);
        add(pauseButton, null);
        add(rewindButton, null);
    }

    public void setMode(String s)
    {
        if(s == null)
            return;
        int i = CurveFitDialog.getModeOffset();
        mode = s;
        if(s.equals(labels[8]))
        {
            pauseButton.setIcon(Icons.pauseIcon);
            pauseButton.setRolloverIcon(Icons.pauseRolloverIcon);
            stepButton.setIcon(Icons.stepIcon);
            stepButton.setRolloverIcon(Icons.stepRolloverIcon);
            rewindButton.setIcon(Icons.rewindPressedIcon);
            rewindButton.setRolloverIcon(Icons.rewindPressedIcon);
            restartButton.setIcon(Icons.restartIcon);
            restartButton.setRolloverIcon(Icons.restartRolloverIcon);
            fastForwardButton.setIcon(Icons.fastForwardIcon);
            fastForwardButton.setRolloverIcon(Icons.fastForwardRolloverIcon);
            fastRewindButton.setIcon(Icons.fastRewindIcon);
            fastRewindButton.setRolloverIcon(Icons.fastRewindRolloverIcon);
            if(i != 0)
            {
                applyMode();
                return;
            }
        }
        if(s.equals(labels[13]))
        {
            pauseButton.setIcon(Icons.pauseIcon);
            pauseButton.setRolloverIcon(Icons.pauseRolloverIcon);
            stepButton.setIcon(Icons.stepPressedIcon);
            stepButton.setRolloverIcon(Icons.stepPressedIcon);
            rewindButton.setIcon(Icons.rewindIcon);
            rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
            restartButton.setIcon(Icons.restartIcon);
            restartButton.setRolloverIcon(Icons.restartRolloverIcon);
            fastForwardButton.setIcon(Icons.fastForwardIcon);
            fastForwardButton.setRolloverIcon(Icons.fastForwardRolloverIcon);
            fastRewindButton.setIcon(Icons.fastRewindIcon);
            fastRewindButton.setRolloverIcon(Icons.fastRewindRolloverIcon);
            if(i != 0)
            {
                applyMode();
                return;
            }
        }
        if(s.equals(labels[17]))
        {
            pauseButton.setIcon(Icons.pauseIcon);
            pauseButton.setRolloverIcon(Icons.pauseRolloverIcon);
            stepButton.setIcon(Icons.stepIcon);
            stepButton.setRolloverIcon(Icons.stepRolloverIcon);
            rewindButton.setIcon(Icons.rewindIcon);
            rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
            restartButton.setIcon(Icons.restartIcon);
            restartButton.setRolloverIcon(Icons.restartRolloverIcon);
            fastForwardButton.setIcon(Icons.fastForwardIcon);
            fastForwardButton.setRolloverIcon(Icons.fastForwardRolloverIcon);
            fastRewindButton.setIcon(Icons.fastRewindIcon);
            fastRewindButton.setRolloverIcon(Icons.fastRewindRolloverIcon);
            if(i != 0)
            {
                applyMode();
                return;
            }
        }
        if(s.equals(labels[1]))
        {
            pauseButton.setIcon(Icons.pauseIcon);
            pauseButton.setRolloverIcon(Icons.pauseRolloverIcon);
            stepButton.setIcon(Icons.stepIcon);
            stepButton.setRolloverIcon(Icons.stepRolloverIcon);
            rewindButton.setIcon(Icons.rewindIcon);
            rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
            restartButton.setIcon(Icons.restartIcon);
            restartButton.setRolloverIcon(Icons.restartRolloverIcon);
            fastForwardButton.setIcon(Icons.fastForwardIcon);
            fastForwardButton.setRolloverIcon(Icons.fastForwardRolloverIcon);
            fastRewindButton.setIcon(Icons.fastRewindIcon);
            fastRewindButton.setRolloverIcon(Icons.fastRewindRolloverIcon);
            if(i != 0)
            {
                applyMode();
                return;
            }
        }
        pauseButton.setIcon(Icons.pauseIcon);
        pauseButton.setRolloverIcon(Icons.pauseRolloverIcon);
        stepButton.setIcon(Icons.stepIcon);
        stepButton.setRolloverIcon(Icons.stepRolloverIcon);
        rewindButton.setIcon(Icons.rewindIcon);
        rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
        restartButton.setIcon(Icons.restartInactiveIcon);
        restartButton.setRolloverIcon(Icons.restartInactiveIcon);
        fastForwardButton.setIcon(Icons.fastForwardIcon);
        fastForwardButton.setRolloverIcon(Icons.fastForwardRolloverIcon);
        fastRewindButton.setIcon(Icons.fastRewindIcon);
        fastRewindButton.setRolloverIcon(Icons.fastRewindRolloverIcon);
        primaryActive = false;
        secondaryActive = false;
        applyMode();
        return;
    }

    private void applyMode()
    {
        int i = CurveFitDialog.getModeOffset();
        if(!mode.equals(labels[6]) && player.primaryPlot.dragging)
            player.hideLabels();
        if(!mode.equals(labels[15]) && player.primaryPlot.resizing)
            player.hideCursor();
        checks:
        {
            if(mode.equals(labels[5]))
            {
                player.setPlotColor(labels[14]);
                mode = labels[9];
                if(i != 0)
                    break checks;
            }
            if(mode.equals(labels[2]))
            {
                player.setPlotColor(labels[10]);
                mode = labels[9];
                if(i != 0)
                    break checks;
            }
            if(mode.equals(labels[19]))
            {
                player.setPlotColor(labels[11]);
                mode = labels[9];
                if(i != 0)
                    break checks;
            }
            if(mode.equals(labels[13]))
            {
                if(!primaryActive)
                {
                    primaryActive = true;
                    secondaryActive = false;
                    player.showLabels();
                    if(i != 0)
                        break checks;
                }
                player.hideLabels();
                if(i != 0)
                    break checks;
            }
            if(mode.equals(labels[8]))
            {
                if(!secondaryActive)
                {
                    secondaryActive = true;
                    primaryActive = false;
                    player.showCursor();
                    if(i == 0)
                        player.hideCursor();
                }
                else
                {
                    player.hideCursor();
                }
            }
        }
        validate();
    }

    static void select(PlaybackToolbar bar, int index)
    {
        bar.setMode(labels[index]);
    }

    CurveFitDialog player;
    String mode;
    FlowLayout layout;
    TitledBorder border;
    boolean primaryActive;
    boolean secondaryActive;
    Action restartAction;
    JButton restartButton;
    Action rewindAction;
    JButton rewindButton;
    Action stepAction;
    JButton stepButton;
    Action fastForwardAction;
    Timer fastForwardTimer;
    JButton fastForwardButton;
    Action fastRewindAction;
    Timer fastRewindTimer;
    JButton fastRewindButton;
    Action pauseAction;
    JButton pauseButton;
    private static final String labels[];

    // Decodes the labels from two blocks of length-prefixed segments, each XOR-ed with a block key and a 7-step mask
    static
    {
        String decoded[] = new String[20];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char segmentLength = '\u0004';
        int position = -1;
        int key = 111;
        boolean lastBlock = false;
        while(dataLength > 0)
        {
            position++;
            char chars[] = data.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do
            {
                int mask;
                switch(index % 7)
                {
                case 0:
                    mask = 2;
                    break;
                case 1:
                    mask = 97;
                    break;
                case 2:
                    mask = 122;
                    break;
                case 3:
                    mask = 92;
                    break;
                case 4:
                    mask = 116;
                    break;
                case 5:
                    mask = 57;
                    break;
                default:
                    mask = 95;
                    break;
                }
                chars[index] = (char)(chars[index] ^ (key ^ mask));
                index++;
            }
            while(index < chars.length);
            decoded[count++] = new String(chars).intern();
            if((position += segmentLength) < dataLength)
            {
                segmentLength = data.charAt(position);
                continue;
            }
            if(lastBlock)
                break;
            data = "";
            dataLength = "".length();
            segmentLength = '\b';
            position = -1;
            key = 30;
            lastBlock = true;
        }
        labels = decoded;
    }
}
