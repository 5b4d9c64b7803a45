/*
 * Runs the game on the phone. The first startApp builds a GameView around a new GameManager and
 * shows it. A background thread then calls drawFrame about every 50 ms until pauseApp or
 * destroyApp clears running.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// 游戏入口 - 手机启动的 MIDlet，创建控制器与视图并驱动帧循环
public final class GameMIDlet extends MIDlet implements Runnable {
    public GameView view;                   // 游戏视图
    /**
     * Volatile because the frame thread reads it while lifecycle calls on another thread clear it.
     */
    private volatile boolean running;       // 帧循环是否运行

    // 启动或恢复：首次创建控制器与视图，显示视图并开始帧循环
    protected void startApp() {
        if (this.view == null) {
            this.view = new GameView(new GameManager());
        }
        Display.getDisplay(this).setCurrent(this.view);
        this.running = true;
        new Thread(this).start();
    }

    // 暂停：停止帧循环
    protected void pauseApp() {
        this.running = false;
    }

    // 退出：停止帧循环
    protected void destroyApp(boolean unconditional) {
        this.running = false;
    }

    // 帧循环：约每 50 毫秒绘制一帧
    public void run() {
        while (this.running) {
            this.view.drawFrame();
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                return;
            }
        }
    }
}
