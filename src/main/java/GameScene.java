/*
 * Each frame moves the hero by the held action, keeps it on screen, clears to black, then draws
 * the hero tile and its name; init places the hero when entering a map.
 */
import javax.microedition.lcdui.Graphics;

// 主场景 - 主角在地图上行走
public final class GameScene {
    public int mapId;                       // 地图编号
    public int heroX;                       // 主角左上角横坐标（像素）
    public int heroY;                       // 主角左上角纵坐标（像素）
    public boolean facingLeft;              // 主角是否朝左

    // 进入地图：入口 -1 把主角放在屏幕中央
    public void init(int mapId, int entry) {
        this.mapId = mapId;
        if (entry == -1) {
            // On a 240x320 screen with the 16x21 tile this gives (112, 149); any entry other than
            // -1 keeps the previous position.
            this.heroX = (GameView.screenWidth - GameView.cardRects[0][2]) / 2;
            this.heroY = (GameView.screenHeight - GameView.cardRects[0][3]) / 2;
        }
    }

    // 每帧：先按按住的方向移动主角，再绘制
    public void render(Graphics g) {
        short[] r = GameView.cardRects[0];  // 主角 16x21 图块
        // Each frame moves 4 pixels, about 80 pixels a second at the 50 ms loop; actions other
        // than 1 to 4 leave the hero still and its facing unchanged.
        switch (GameManager.heldAction) {
            case 1:
                this.heroY -= 4;
                break;
            case 2:
                this.heroY += 4;
                break;
            case 3:
                this.heroX -= 4;
                this.facingLeft = true;
                break;
            case 4:
                this.heroX += 4;
                this.facingLeft = false;
                break;
        }
        // 主角不走出屏幕
        this.heroX = Math.max(0, Math.min(this.heroX, GameView.screenWidth - r[2]));
        this.heroY = Math.max(0, Math.min(this.heroY, GameView.screenHeight - r[3]));
        // 清屏
        g.setColor(0x000000);
        g.fillRect(0, 0, GameView.screenWidth, GameView.screenHeight);
        // 朝左时镜像
        GameView.drawSpriteRegion(g, GameView.images[3], this.heroX, this.heroY, r[0], r[1], r[2], r[3], Graphics.TOP | Graphics.LEFT, this.facingLeft);
        // 名字在头顶
        GameView.drawStringWithBorder(g, GameView.heroNames[0], this.heroX + r[2] / 2, this.heroY, Graphics.BOTTOM | Graphics.HCENTER, 0x0000FF, 0xFFFFFF);
    }
}
