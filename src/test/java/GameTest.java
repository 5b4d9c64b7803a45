/*
 * Boots the game MIDlet once inside a headless emulator and checks it through the game's own
 * static fields and methods. It covers the frame loop and first screen, key-driven movement,
 * grouped image loading, and the sprite and text helpers. All tests share the one running
 * instance, so tests that change scene or image state reset it. They call scene.init before each
 * move and use a finally block that restores the paths, reloads the group and restarts the loop.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// 在无窗口的 MicroEmulator 里启动游戏，经游戏自己的类测试
public class GameTest {
    static final int FILL = 0xFF0000;       // 文字填充色
    static final int EDGE = 0x0000FF;       // 边框或阴影色
    static final int TOP_LEFT = Graphics.TOP | Graphics.LEFT;
    static GameMIDlet game;
    static GameView view;

    @BeforeClass
    public static void startGame() {
        // Headless AWT lets the emulator run without a display.
        System.setProperty("java.awt.headless", "true");
        // The system class loader makes the emulator load GameMIDlet with the test's own loader,
        // so the cast below succeeds and static fields such as GameView.images are the ones the
        // game uses.
        Headless.main(new String[] { "--classpath", "file:" + new File("").getAbsolutePath() + "/",
                "--device", "stubs/device.xml", "--appclassloader", "system", "GameMIDlet" });
        game = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
        view = game.view;
    }

    // 启动：帧在绘制，主场景已建，地图组 8 张图已加载，屏幕是清屏后的黑底与主角名字
    @Test
    public void startDrawsTheMainScene() throws Exception {
        // The frame count is read before sleeping; 300 ms should cover about six 50 ms frames.
        int frames = GameView.frameCount;
        Thread.sleep(300);
        assertTrue(GameView.frameCount > frames);
        assertEquals(view, Display.getDisplay(game).getCurrent());
        assertEquals(0, view.controller.scene.mapId);
        assertEquals(8, GameView.images.length);
        for (int i = 0; i < 8; ++i) {
            assertNotNull(GameView.images[i]);
        }
        Image screen = Image.createImage(240, 320);
        view.paint(screen.getGraphics());
        int[] px = new int[240 * 320];
        screen.getRGB(px, 0, 240, 0, 0, 240, 320);
        assertEquals(0x000000, px[0] & 0xFFFFFF);
        // The name is drawn with a blue edge and a white fill, so on the black background only its
        // fill adds red.
        int name = 0;
        for (int i = 0; i < px.length; ++i) {
            name += (px[i] & 0xFF0000) != 0 ? 1 : 0;
        }
        assertTrue(name > 0);
    }

    // 按键：Motorola 左键与 4 键左移并朝左，松开即停；# 键不动
    @Test
    public void keysMoveTheHero() throws Exception {
        GameScene scene = view.controller.scene;
        int[] codes = { -2, Canvas.KEY_NUM4 };
        for (int i = 0; i < codes.length; ++i) {
            // Recentre and reset facing each round, so each key must itself move the hero left and
            // turn it.
            scene.init(0, -1);
            scene.facingLeft = false;
            int x = scene.heroX;
            view.keyPressed(codes[i]);
            Thread.sleep(200);
            view.keyReleased(codes[i]);
            Thread.sleep(100);
            // Position is sampled after release; the later equal reading proves movement stopped
            // rather than slowed.
            int stopped = scene.heroX;
            assertTrue(stopped < x);
            assertTrue(scene.facingLeft);
            Thread.sleep(200);
            assertEquals(stopped, scene.heroX);
        }
        scene.init(0, -1);
        view.keyPressed(Canvas.KEY_POUND);
        Thread.sleep(200);
        view.keyReleased(Canvas.KEY_POUND);
        // The expected centre follows init's formula for a 240x320 screen and a 16x21 tile.
        assertEquals((240 - 16) / 2, scene.heroX);
        assertEquals((320 - 21) / 2, scene.heroY);
    }

    // 按组加载：按组内顺序放图；缺文件时该格及其后为空；组号越界抛出且 images 为空
    @Test
    public void loadImageGroupFollowsTheGroupAndStopsAtAFailure() throws Exception {
        // Stop the frame loop first and wait past a frame, so no draw runs while images is being
        // replaced or left null.
        game.pauseApp();
        Thread.sleep(200);
        String[] paths = (String[]) GameView.imagePaths.clone();
        try {
            GameView.imagePaths[14] = "/org/microemu/device/default/up.png";
            GameView.loadImageGroup(1);
            // Path 14 fills slot 5 of group 1, and the untouched slot 4 keeps its own width.
            assertEquals(12, GameView.images[5].getWidth());
            assertEquals(288, GameView.images[4].getWidth());
            GameView.imagePaths[9] = "/res/missing.png";
            GameView.loadImageGroup(1);
            // A missing path 9 empties slot 2 and every later slot, while slot 1 is still loaded.
            assertNotNull(GameView.images[1]);
            for (int i = 2; i < 8; ++i) {
                assertNull(GameView.images[i]);
            }
            try {
                GameView.loadImageGroup(3);
                fail();
            } catch (ArrayIndexOutOfBoundsException ex) {
                assertNull(GameView.images);
            }
        } finally {
            // Restore the shared path table in place, reload the real group and restart the loop
            // that pauseApp stopped.
            System.arraycopy(paths, 0, GameView.imagePaths, 0, paths.length);
            GameView.loadImageGroup(1);
            game.startApp();
        }
    }

    // 图块绘制：平移、镜像与按裁剪区绘制，只画目标框内，并恢复调用者的裁剪区
    @Test
    public void spriteHelpersDrawTheRegionAndRestoreTheClip() {
        // A 4x1 source row: the region at x 1, width 2, drawn at x 2 should land in destination
        // pixels 2 and 3, reversed when mirrored, with white elsewhere.
        Image img = Image.createRGBImage(new int[] { 0xFF110000, 0xFF220000, 0xFF330000, 0xFF440000 }, 4, 1, false);
        int w = 0xFFFFFF;
        for (int i = 0; i < 3; ++i) {
            Image dest = Image.createImage(6, 1);
            Graphics g = dest.getGraphics();
            // A clip narrower than the 6-pixel image checks both that nothing leaks outside the
            // target box and that the helpers hand this clip back.
            g.setClip(0, 0, 5, 1);
            if (i < 2) {
                GameView.drawSpriteRegion(g, img, 2, 0, 1, 0, 2, 1, TOP_LEFT, i == 1);
            } else {
                GameView.drawImageInClip(g, img, 2, 0, 1, 0, 2, 1, TOP_LEFT);
            }
            int[] row = new int[6];
            dest.getRGB(row, 0, 6, 0, 0, 6, 1);
            for (int j = 0; j < 6; ++j) {
                // Drop alpha so the comparison uses RGB only.
                row[j] &= 0xFFFFFF;
            }
            int[] shown = i == 1 ? new int[] { 0x330000, 0x220000 } : new int[] { 0x220000, 0x330000 };
            assertArrayEquals(new int[] { w, w, shown[0], shown[1], w, w }, row);
            assertArrayEquals(new int[] { 0, 0, 5, 1 }, new int[] { g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight() });
        }
    }

    // 文字：填充色在最上，边框四周各多出 1 像素，阴影只向左上多出 1 像素，结束时颜色为填充色
    @Test
    public void textHelpersLeaveTheFillOnTop() {
        int[] plain = drawText(0);
        int[] border = drawText(1);
        int[] shadow = drawText(2);
        // Equal fill counts show the fill was drawn last, with no edge pixels covering it.
        assertArrayEquals(new int[] { plain[0] - 1, plain[1] - 1, plain[2] + 1, plain[3] + 1, plain[4], FILL }, trim(border));
        assertArrayEquals(new int[] { plain[0] - 1, plain[1] - 1, plain[2], plain[3], plain[4], FILL }, trim(shadow));
        assertTrue(border[5] > 0 && shadow[5] > 0);
    }

    // 在白图上画 "H"，返回 {左, 上, 右, 下, 填充色像素数, 边色像素数, 结束时颜色}
    private static int[] drawText(int kind) {
        Image img = Image.createImage(40, 30);
        Graphics g = img.getGraphics();
        if (kind == 0) {
            g.setColor(FILL);
            g.drawString("H", 20, 10, TOP_LEFT);
        } else if (kind == 1) {
            GameView.drawStringWithBorder(g, "H", 20, 10, TOP_LEFT, EDGE, FILL);
        } else {
            GameView.drawStringWithShadow(g, "H", 20, 10, TOP_LEFT, EDGE, FILL);
        }
        int[] px = new int[40 * 30];
        img.getRGB(px, 0, 40, 0, 0, 40, 30);
        // Bounds start past the image edges so any non-white pixel replaces them; mutable images
        // start white.
        int[] r = { 40, 30, -1, -1, 0, 0, g.getColor() };
        for (int i = 0; i < px.length; ++i) {
            int c = px[i] & 0xFFFFFF;
            if (c != 0xFFFFFF) {
                r[0] = Math.min(r[0], i % 40);
                r[1] = Math.min(r[1], i / 40);
                r[2] = Math.max(r[2], i % 40);
                r[3] = Math.max(r[3], i / 40);
                r[4] += c == FILL ? 1 : 0;
                r[5] += c == EDGE ? 1 : 0;
            }
        }
        return r;
    }

    // 去掉边色像素数，留下比较的部分
    private static int[] trim(int[] r) {
        return new int[] { r[0], r[1], r[2], r[3], r[4], r[6] };
    }
}
