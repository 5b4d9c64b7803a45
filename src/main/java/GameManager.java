/*
 * Holds the current scene and the single held action that scenes read each frame; sendKey updates
 * heldAction from key events, and render passes the Graphics on to the scene.
 */
import javax.microedition.lcdui.Graphics;

// 游戏控制器 - 持有当前场景，接收按键动作并渲染场景
public final class GameManager {
    public GameScene scene;                 // 当前场景
    public static boolean isNewGame = true; // 是否新游戏
    public static int heldAction;           // 按住的动作（0 为无）

    // 加载主场景所用的图片组（地图组）
    public static void initResources() {
        GameView.loadImageGroup(1);
    }

    // 按键动作：1 为按下，2 为松开
    public static void sendKey(int type, int action) {
        // A new press replaces the held action, so releasing an earlier key afterwards leaves the
        // newer one held.
        if (type == 1) {
            heldAction = action;
        } else if (type == 2 && heldAction == action) {
            // 只有松开按住的那个动作才清除
            heldAction = 0;
        }
    }

    // 每帧渲染当前场景
    public void render(Graphics g) {
        this.scene.render(g);
    }
}
