/*
 * A full-screen MIDP canvas that holds the game's static data tables and links the device to
 * GameManager: source rectangles for sprite sheets, image path groups, a key map, equipment, unit
 * and hero stats, and page text. Key presses and releases are looked up in keyCodes and forwarded
 * to GameManager.sendKey, tagged 1 for press and 2 for release. drawFrame has the controller
 * render into the cached off-screen Graphics and then flushes it to the display. loadImageGroup
 * swaps the shared static images array for one group of PNGs. The static drawing helpers each save
 * and restore the caller's clip around their work.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

// 游戏视图类 - 负责游戏界面的绘制和按键处理
public final class GameView extends GameCanvas {
    // 屏幕尺寸
    public static int screenWidth = 240;    // 屏幕宽度
    /**
     * Together with screenWidth this gives a 240 by 320 layout size; both are static, so any code
     * can read them without a GameView instance.
     */
    public static int screenHeight = 320;   // 屏幕高度
    /**
     * Set once in the constructor; renderFrame hands every frame's drawing to it, and the
     * constructor may first install a fresh GameScene in its scene field.
     */
    public GameManager controller;          // 游戏控制器
    /**
     * Fetched once, in the constructor after setFullScreenMode, and reused by drawFrame for every
     * frame.
     */
    public Graphics canvasGraphics;        // 画布图形对象
    /**
     * Both fonts are fetched once, when the class loads.
     */
    public static Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);     // 小字体
    /**
     * renderFrame puts this font back on the Graphics at the start of every frame, so a font
     * change made while one frame draws does not carry over into the next.
     */
    public static Font defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);  // 默认字体
    /**
     * Incremented after controller.render returns, so during render it holds the number of frames
     * already finished; as an int it wraps negative after 2^31 frames.
     */
    public static int frameCount;           // 帧计数器

    // 绘制时的图形句柄
    public static Graphics currentGraphics;

    // 图片资源数组
    public static Image[] images;

    // 资源路径表（每个路径对应一个 PNG）
    public static String[] imagePaths = new String[] {
        "/res/all.png",          // 0
        "/res/caojun.png",       // 1
        "/res/chengshi.png",     // 2
        "/res/gongsilogo.png",   // 3
        "/res/item.png",         // 4
        "/res/sp.png",           // 5
        "/res/Mbox.png",         // 6
        "/res/menu.png",         // 7
        "/res/mon.png",          // 8
        "/res/num.png",          // 9
        "/res/sanguo4npc.png",   // 10
        "/res/sanguo4wenguan.png",// 11
        "/res/sanguo4wuguan.png",// 12
        "/res/shanzei.png",      // 13
        "/res/yewai.png",        // 14
        "/res/60.png",           // 15
        "/res/jineng.png",       // 16
        "/res/wangjizhandou.png",// 17
        "/res/zhaoyunzhandou.png",// 18
        "/res/zhugezhandou.png", // 19
        "/res/wenzi.png",        // 20
        "/res/hp.png",           // 21
        "/res/beijing.png",      // 22
        "/res/unchoose.png",     // 23
        "/res/choose.png"        // 24
    };

    // 每组要加载的资源索引（供 loadImageGroup 使用）
    public static byte[][] imageGroups = new byte[][] {
        { 7, 8, 6, 5, 3, 15, 22, 23, 24 },
        { 7, 4, 9, 0, 10, 14, 2, 20 },
        { 7, 4, 9, 0, 1, 11, 12, 13, 16, 17, 18, 19, 21 }
    };

    // 图块区域 (x, y, w, h)
    public static final short[][] spriteRects = new short[][] { 
        { 0, 0, 16, 16 }, { 16, 0, 16, 16 }, { 32, 0, 16, 16 }, { 0, 16, 16, 16 }, { 48, 0, 16, 16 }, 
        { 64, 0, 16, 16 }, { 224, 16, 16, 16 }, { 80, 16, 16, 16 }, { 128, 16, 16, 16 }, { 144, 0, 16, 16 }, 
        { 128, 0, 16, 16 }, { 112, 0, 16, 16 }, { 80, 0, 16, 16 }, { 96, 0, 16, 16 }, { 192, 0, 16, 16 }, 
        { 176, 0, 16, 16 }, { 160, 0, 16, 16 }, { 144, 16, 16, 16 }, { 176, 16, 16, 16 }, { 160, 16, 16, 16 },
        { 112, 16, 16, 16 }, { 96, 16, 16, 16 }, { 64, 16, 16, 16 }, { 208, 0, 16, 16 }, { 208, 16, 16, 16 }, 
        { 224, 0, 16, 16 }, { 32, 16, 16, 16 }, { 48, 16, 16, 16 }, { 16, 16, 16, 16 }, { 192, 16, 16, 16 }, 
        { 50, 32, 16, 16 }, { 34, 32, 16, 16 }, { 81, 32, 16, 16 }, { 113, 32, 16, 16 }, { 97, 32, 16, 16 }, 
        { 66, 32, 16, 16 }, { 18, 32, 16, 16 }, { 161, 32, 16, 16 }, { 193, 32, 16, 16 }, { 225, 32, 16, 16 }, 
        { 129, 32, 16, 16 }, { 264, 0, 20, 20 }, { 264, 20, 18, 22 }, { 240, 0, 24, 32 }, { 177, 32, 16, 16 }, 
        { 145, 32, 16, 16 }, { 209, 32, 16, 16 }, { 9, 32, 9, 16 }, { 0, 32, 9, 16 }, { 241, 32, 11, 13 }, 
        { 0, 0, 16, 21 }, { 16, 0, 16, 21 }, { 32, 0, 16, 21 }, { 48, 0, 16, 21 }, { 64, 0, 16, 21 }, 
        { 80, 0, 16, 21 }, { 96, 0, 16, 21 }, { 112, 0, 16, 21 }, { 0, 0, 15, 15 }, { 0, 21, 15, 15 }, 
        { 0, 42, 15, 15 }, { 0, 0, 15, 15 }, { 16, 0, 15, 15 }, { 32, 0, 15, 15 }, { 48, 0, 15, 15 }, 
        { 64, 0, 15, 15 }, { 80, 0, 15, 15 }, { 96, 0, 15, 15 }, { 112, 0, 15, 15 }, { 93, 16, 16, 16 }, 
        { 109, 16, 16, 16 }, { 45, 0, 32, 16 }, { 77, 0, 32, 16 }, { 109, 0, 16, 16 }, { 125, 0, 16, 16 }, 
        { 45, 16, 16, 16 }, { 61, 16, 16, 16 }, { 77, 16, 16, 16 }, { 125, 16, 16, 16 }, { 26, 20, 16, 12 }, 
        { 25, 0, 20, 20 }, { 0, 0, 25, 32 }, { 0, 0, 16, 21 }, { 0, 21, 16, 21 }, { 0, 42, 16, 21 } 
    };

    // 数字图块
    public static final byte[][] digitRects = new byte[][] { 
        { 0, 0, 9, 11 }, { 9, 0, 9, 11 }, { 18, 0, 9, 11 }, { 27, 0, 9, 11 }, { 36, 0, 9, 11 }, 
        { 45, 0, 9, 11 }, { 54, 0, 9, 11 }, { 63, 0, 9, 11 }, { 72, 0, 9, 11 }, { 81, 0, 9, 11 }, { 90, 0, 7, 10 } 
    };

    // 图标
    public static final byte[][] iconRects = new byte[][] { 
        { 0, 0, 16, 16 }, { 16, 0, 16, 16 }, { 32, 0, 15, 9 }, { 35, 25, 15, 9 }, { 0, 37, 12, 11 }, 
        { 0, 16, 50, 9 }, { 0, 25, 12, 12 }, { 12, 25, 12, 12 }, { 23, 37, 11, 11 }, { 34, 37, 11, 11 }, 
        { 12, 37, 11, 11 }, { 24, 25, 11, 11 }, { 43, 48, 12, 12 }, { 0, 48, 13, 13 }, { 13, 48, 13, 13 }, 
        { 26, 48, 17, 11 }, { 0, 61, 13, 10 }, { 13, 61, 13, 11 }, { 26, 61, 12, 10 }, { 38, 61, 12, 10 }, 
        { 0, 72, 11, 10 }, { 11, 72, 11, 10 }, { 22, 72, 11, 10 }, { 33, 72, 11, 10 }, { 44, 72, 11, 10 }, 
        { 0, 82, 12, 11 }, { 12, 82, 12, 11 }, { 24, 82, 12, 11 }, { 36, 82, 12, 11 } 
    };

    // 12x12 小图块
    public static final short[][] smallIconRects = new short[][] { 
        { 0, 0, 12, 12 }, { 12, 0, 12, 12 }, { 72, 0, 12, 12 }, { 72, 12, 12, 12 }, { 12, 12, 12, 12 }, 
        { 0, 12, 12, 12 }, { 60, 12, 12, 12 }, { 48, 12, 12, 12 }, { 36, 12, 12, 12 }, { 24, 12, 12, 12 }, 
        { 24, 0, 12, 12 }, { 36, 0, 12, 12 }, { 48, 0, 12, 12 }, { 60, 0, 12, 12 } 
    };

    // 16x21 图块
    public static final short[][] cardRects = new short[][] { 
        { 0, 0, 16, 21 }, { 0, 21, 16, 21 }, { 0, 42, 16, 21 } 
    };

    // 图块区域
    public static final short[][] glyphRects = new short[][] { 
        { 0, 0, 15, 21 }, { 15, 4, 5, 7 }, { 15, 0, 11, 4 }, { 25, 7, 5, 8 }, { 15, 16, 12, 5 }, 
        { 0, 0, 14, 21 }, { 14, 7, 2, 4 }, { 14, 11, 6, 4 }, { 14, 4, 14, 2 }, { 14, 0, 14, 4 }, 
        { 0, 0, 13, 21 }, { 13, 0, 5, 7 }, { 18, 4, 10, 4 }, { 13, 9, 12, 12 }, { 0, 0, 13, 21 }, 
        { 13, 0, 8, 4 }, { 13, 11, 6, 5 }, { 13, 19, 12, 2 }, { 13, 16, 13, 3 }, { 21, 0, 12, 7 }, 
        { 13, 4, 6, 7 }, { 0, 0, 14, 21 }, { 14, 0, 14, 5 }, { 14, 5, 5, 14 }, { 19, 5, 11, 4 }, 
        { 14, 19, 10, 2 }, { 19, 9, 5, 4 }, { 24, 13, 4, 4 }, { 19, 13, 4, 6 }, { 0, 0, 14, 21 }, 
        { 14, 0, 5, 4 }, { 14, 10, 5, 5 }, { 14, 4, 5, 6 }, { 19, 0, 11, 3 }, { 19, 3, 3, 8 }, 
        { 23, 3, 5, 10 }, { 14, 16, 13, 5 }, { 0, 0, 15, 21 }, { 15, 0, 9, 5 }, { 15, 5, 5, 7 }, 
        { 24, 0, 6, 12 }, { 30, 15, 12, 6 }, { 30, 0, 9, 15 }, { 15, 12, 15, 9 }, { 20, 4, 5, 12 } 
    };

    // 大图块
    public static final short[][] bigRects = new short[][] { 
        { 0, 28, 65, 27 }, { 0, 0, 60, 28 }, { 65, 27, 21, 27 }, { 92, 21, 15, 23 }, { 93, 44, 12, 16 }, 
        { 105, 46, 9, 24 }, { 92, 70, 42, 13 }, { 92, 83, 29, 10 }, { 121, 85, 21, 8 }, { 0, 55, 30, 37 }, 
        { 30, 55, 28, 13 }, { 61, 54, 31, 37 }, { 60, 0, 25, 27 }, { 85, 0, 27, 21 }, { 112, 0, 28, 35 }, 
        { 140, 0, 14, 63 }, { 154, 0, 11, 50 }, { 0, 92, 27, 24 }, { 114, 45, 9, 9 }, { 121, 55, 5, 5 }, 
        { 114, 61, 6, 6 }, { 142, 85, 44, 27 }, { 152, 71, 38, 13 }, { 165, 0, 26, 44 }, { 42, 91, 20, 20 }, 
        { 27, 89, 15, 27 }, { 153, 58, 38, 13 }, { 50, 68, 10, 20 }, { 30, 68, 19, 21 }, { 0, 92, 27, 24 }, 
        { 62, 91, 33, 25 }, { 114, 45, 9, 9 }, { 121, 55, 5, 5 }, { 114, 61, 6, 6 }, { 95, 93, 42, 19 }, 
        { 107, 37, 9, 9 }, { 114, 54, 7, 7 }, { 121, 55, 5, 5 }, { 116, 36, 9, 9 }, { 125, 35, 13, 13 }, 
        { 134, 63, 17, 22 }, { 134, 63, 17, 22 }, { 181, 44, 10, 14 }, { 159, 112, 21, 4 }, { 166, 45, 13, 13 } 
    };

    // 89x23 图块
    public static final short[][] bannerRects = new short[][] { 
        { 0, 0, 89, 23 }, { 0, 23, 89, 23 }, { 0, 46, 89, 23 }, { 0, 69, 89, 23 }, { 0, 92, 89, 23 }, { 0, 115, 89, 23 } 
    };

    // 按键码与对应的内部动作
    public static final int[] keyCodes = new int[] { -1, -6, -2, -5, -20, -22, -21, KEY_STAR, KEY_NUM0, KEY_NUM1,
        KEY_NUM2, KEY_NUM3, KEY_NUM4, KEY_NUM5, KEY_NUM6, KEY_NUM7, KEY_NUM8, KEY_NUM9 };
    /**
     * Parallel to keyCodes: keyCodes[i] sends keyActions[i]. Several codes share an action: '2'
     * matches -1, '4' matches -2, '5' matches -20, '6' matches -5, and '8' matches -6.
     */
    public static final byte[] keyActions = new byte[] { 1, 2, 3, 4, 18, 6, 7, 12, 13, 14, 1, 16, 3, 18, 4, 20, 2, 22 };

    // 装备名称（武器、头盔、铠甲、兵书、坐骑），每类五件
    public static final String[][] equipNames = new String[][] {
        { "眩光刀", "斩马戟", "绝影剑", "天神战枪", "刹血狂刃" },
        { "蝎壳冒", "寒铁头盔", "黑灵羽盔", "鬼怪面具", "神秘之源" },
        { "虎皮服", "青铜铠", "神甲之铠", "回天神铠", "华丽金铠" },
        { "孟德新书", "孙子兵法", "四书五经", "遁甲天书", "太平要术" },
        { "的卢", "爪黄飞电", "绝影", "赤兔", "汉血马" }
    };

    // 每级对应的数值
    public static final short[] expValues = { 10, 20, 30, 40, 50 };
    /**
     * Parallel to expValues, five entries indexed from 0 to 4; index 2, for example, gives 30 here
     * and 45 in hpValues.
     */
    public static final short[] goldValues = { 10, 20, 30, 40, 50 };
    /**
     * Each entry is 15 times (index + 1), so index 4 gives 75.
     */
    public static final short[] hpValues = { 15, 30, 45, 60, 75 };

    // 每级对应的成对数值
    public static final short[][] sizeTable = new short[][] { { 5, 5 }, { 10, 10 }, { 15, 15 }, { 20, 20 }, { 25, 25 } };

    // 每级对应的数值列表
    public static final short[][] levelData = new short[][] {
        { 1 }, { 10, 1 }, { 30, 15, 1 }, { 30, 20, 1 }, { 30, 15, 15, 1 }
    };

    // 单位名称
    public static final String[] unitNames = new String[] {
        "土匪", "士兵", "强盗", "士兵长", "土匪头", "卫兵", "强盗头", "禁卫兵", "张武", "陈孙", "蔡瑁",
        "警卫兵", "护卫兵", "曹仁", "曹洪", "许褚", "曹仁", "李典", "刀侍卫", "乐进", "护卫兵", "勇士", "淳于导", "铁兵", "剑侍卫", "夏侯恩", "副将",
        "副将", "张郃", "副将", "警卫兵", "马延", "焦触", "卫兵长", "钟缙", "钟绅", "勇士长", "曹操", "夏侯杰", "精英长"
    };

    // 每个单位的类型
    public static final short[] unitTypes = new short[] {
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 9, 12, 10, 8, 11, 11, 9, 11, 8, 9, 11, 10, 11, 9, 10, 11,
        11, 9, 11, 8, 12, 13, 13, 13, 13, 13, 13, 13, 13
    };

    // 每个单位的属性
    public static final short[][] unitStats = new short[][] {
        { 81, 41, 81 }, { 85, 45, 93 }, { 89, 49, 105 }, { 105, 51, 119 }, { 109, 59, 143 },
        { 125, 71, 167 }, { 129, 79, 191 }, { 149, 91, 215 }, { 151, 107, 1200 }, { 151, 107, 1300 },
        { 110, 159, 2 }, { 100, 137, 2 }, { 100, 120, 2 }, { 197, 197, 4000 }, { 209, 209, 2200 },
        { 193, 189, 3000 }, { 313, 285, 4000 }, { 329, 209, 7500 }, { 307, 295, 4000 }, { 417, 267, 8000 },
        { 419, 279, 6000 }, { 437, 201, 5000 }, { 469, 229, 8000 }, { 441, 299, 5000 }, { 443, 219, 6000 },
        { 473, 231, 10000 }, { 431, 207, 5000 }, { 421, 207, 6000 }, { 569, 229, 12000 }, { 443, 299, 7500 },
        { 499, 291, 9000 }, { 531, 287, 9000 }, { 513, 273, 9000 }, { 493, 273, 9000 }, { 503, 283, 9000 },
        { 503, 293, 9000 }, { 513, 273, 9000 }, { 663, 273, 20000 }, { 613, 283, 12000 }, { 613, 293, 12000 }
    };

    // 编号分组
    public static final byte[][] skillIndices = new byte[][] { 
        { 0, 1, 2 }, { 0, 1, 2, 3, 4 }, { 0, 1, 2, 3, 4, 5, 6 }, { 0, 1, 2, 3, 4, 5, 6, 7 },
        { 0, 1, 2, 3, 4, 5, 6, 7 }, { 8, 9 }, { 10, 11 }, { 13, 14, 15 }, { 16, 17, 18 },
        { 19, 20, 21 }, { 22, 23, 24 }, { 25, 26, 27 }, { 28, 29, 30 }, { 31, 32, 33 },
        { 34, 35, 36 }, { 37, 38, 39 }
    };

    // 英雄名字与属性
    public static final String[] heroNames = new String[] { "凌峰", "赵云", "诸葛亮" };
    /**
     * Parallel to heroNames: the same index picks a hero's attack, defense and speed.
     */
    public static final short[] attackValues = new short[] { 90, 88, 83 };
    /**
     * For example, index 1 gives attack 88, defense 89 and speed 73.
     */
    public static final short[] defenseValues = new short[] { 83, 89, 80 };
    /**
     * Index 2 reads 83, 80 and 77 from the three tables.
     */
    public static final short[] speedValues = new short[] { 81, 73, 77 };

    // 剧情文本
    public static final String[][] storyText = new String[][] {
        {
            "战败曹操，却被他逃", "掉了，其元气并没损", "伤。随后王吉等人护", "送刘备渡过汉津去往", "夏口，而诸葛孔明受", "刘备之托，孤身一人", "去往东吴借兵。准备", "联合东吴和曹操决战"
        }
    };

    /**
     * Same shape as storyText, with pages on the outer index and lines on the inner; it has one
     * page of nine lines.
     */
    public static final String[][] endingText = new String[][] {
        {
            "刘，关，张重新和王", "吉会合，去荆州投靠", "刘表，此时。曹操部", "队在官渡以少胜多，", "彻底的击败了袁绍，", "顺利收纳了辽东等地", "确定了曹操北方霸主", "地位，新大战即将拉", "开帷幕。。"
        }
    };

    // 帮助与操作说明
    public static final String[][] helpText = new String[][] {
        {
            "游戏中多与NPC对话，", "可以得到更多的游戏", "信息，便于帮助你更", "好的进行游戏。游戏", "后期战斗应多做准备", "再次祝愿你游戏愉快", "装备界面*键为取下", "当前装备", "", "^_^操作说明请翻页"
        },
        {
            "方向左/4键：左移动", "方向右/6键：右移动", "方向上/2键：上移动", "方向下/8键：下移动", "左软键：调出菜单", "右软键：返回", "5键：确定"
        }
    };

    /**
     * Two pages of different lengths, seven lines and then four, so code that walks them must use
     * each inner array's own length.
     */
    public static final String[][] introText = new String[][] {
        {
            "你将要开始一个崭新的", "冒险之旅，为此您将要", "花费2元人民币", "如果有疑问请咨询", "游戏客服QQ", "", ""
        },
        {
            "欢迎关注我们其他", "更多精彩游戏内容", "", ""
        }
    };

    // 构造：初始化画布、控制器，并在需要时创建主场景
    public GameView(GameManager controller) {
        // false keeps key events flowing to keyPressed and keyReleased.
        super(false);
        // Full-screen mode lets the canvas take the whole display, so the canvas size can change
        // after this call.
        this.setFullScreenMode(true);
        // 全屏切换会重建离屏缓冲，所以在其后才取画布图形对象
        this.canvasGraphics = this.getGraphics();
        // The field is stored before the scene setup below; renderFrame reads the field, while the
        // scene setup uses the parameter directly.
        this.controller = controller;
        // A static call that runs on every construction, before any scene is created.
        GameManager.initResources();
        // A fresh GameScene is installed and initialized with (0, -1) only when
        // GameManager.isNewGame is set; otherwise the controller's current scene is left as it is.
        if (GameManager.isNewGame) {
            controller.scene = new GameScene();
            controller.scene.init(0, -1);
        }
    }

    // 每帧渲染入口，交由控制器渲染逻辑处理
    private void renderFrame(Graphics graphics) {
        // Publishes the Graphics statically for code that has no parameter for it; drawFrame is
        // the only caller, so this is always the same canvasGraphics object.
        GameView.currentGraphics = graphics;
        GameView.currentGraphics.setFont(GameView.defaultFont);
    // Drawing goes to the off-screen buffer; nothing reaches the display until drawFrame calls
    // flushGraphics.
    this.controller.render(GameView.currentGraphics);
        // Counted only after rendering finishes.
        ++GameView.frameCount;
    }

    // 重写 keyPressed，将物理按键映射到框架内部动作
    public final void keyPressed(int k) {
        // Linear scan over the 18 codes; no code appears twice, so the first match is the only
        // match, and a code not in the table is ignored with nothing sent.
        for (int i = 0; i < keyCodes.length; ++i) {
            if (keyCodes[i] == k) {
                // Example: '*' sits at index 7, so pressing it sends sendKey(1, 12); releasing it
                // sends sendKey(2, 12) from keyReleased.
                GameManager.sendKey(1, keyActions[i]);
                // Return as soon as the key is matched, so at most one action is sent per event.
                return;
            }
        }
    }

    // 松开事件映射
    public final void keyReleased(int k) {
        // Mirrors keyPressed entry for entry, so every press the game sees can be paired with a
        // release that carries the same action.
        for (int i = 0; i < keyCodes.length; ++i) {
            if (keyCodes[i] == k) {
                // Tag 2 marks a release.
                GameManager.sendKey(2, keyActions[i]);
                return;
            }
        }
    }

    // 绘制一帧：将内部图形刷新到屏幕
    public final void drawFrame() {
    // Render must come before flush; in the other order the display would show the previous
    // frame's buffer.
    this.renderFrame(this.canvasGraphics);
    // Copies the whole off-screen buffer to the screen.
    this.flushGraphics();
    }

    // 按组加载图片，释放旧图片
    public static void loadImageGroup(int groupId) {
        // images is null on the first call, so the clearing step is skipped.
        if (images != null) {
            // Clearing each slot as well as dropping the array lets the old images be reclaimed
            // before the new group is decoded.
            for (int i = 0; i < images.length; ++i) {
                images[i] = null;
            }
        }
        images = null;
        // groupId must be 0, 1 or 2, or this line throws after the old images are already dropped;
        // images[i] holds path imageGroups[groupId][i], not imagePaths[i], so after loading group
        // 0 images[0] is /res/menu.png and images[5] is /res/60.png.
        images = new Image[imageGroups[groupId].length];
        try {
            int i = 0;
            while (i < imageGroups[groupId].length) {
                // If a resource cannot be created, the exception leaves the loop at once.
                images[i] = Image.createImage(imagePaths[imageGroups[groupId][i]]);
                ++i;
            }
    } catch (Exception ex) {
            // The method then returns normally, and every slot from the failing index onward stays
            // null.
            ex.printStackTrace();
        }
    }

    // 辅助文本绘制函数（边框、阴影、裁剪、图块绘制）
    public static void drawStringWithBorder(Graphics g, String t, int x, int y, int anchor, int borderColor, int fillColor) {
        // Draws the text four times, shifted one pixel right, left, down and up, in the border
        // color; the fill pass runs last so it sits on top, and it leaves the Graphics color set
        // to fillColor.
        g.setColor(borderColor);
        g.drawString(t, x + 1, y, anchor);
        g.drawString(t, x - 1, y, anchor);
        g.drawString(t, x, y + 1, anchor);
        g.drawString(t, x, y - 1, anchor);
        g.setColor(fillColor);
        g.drawString(t, x, y, anchor);
    }

    /**
     * Only the left and upward copies are drawn, so the shadow shows on the top and left edges;
     * the Graphics color is left as fillColor.
     */
    public static void drawStringWithShadow(Graphics g, String t, int x, int y, int anchor, int shadowColor, int fillColor) {
        g.setColor(shadowColor);
        g.drawString(t, x - 1, y, anchor);
        g.drawString(t, x, y - 1, anchor);
        g.setColor(fillColor);
        g.drawString(t, x, y, anchor);
    }

    /**
     * Copies a w by h area from (srcX, srcY) in img to (dstX, dstY), limited by a clip set to the
     * destination rectangle; with useRegion the area is drawn mirrored left to right.
     */
    public static void drawSpriteRegion(Graphics g, Image img, int dstX, int dstY, int srcX, int srcY, int w, int h, int anchor, boolean useRegion) {
        int oldX = g.getClipX();
        int oldY = g.getClipY();
        int oldW = g.getClipWidth();
        int oldH = g.getClipHeight();
        // setClip replaces the caller's clip rather than intersecting with it, so this drawing can
        // land outside an area the caller had clipped.
        g.setClip(dstX, dstY, w, h);
        // In the plain branch the whole image is drawn shifted so the source point lands on the
        // destination and the clip hides the rest: source (16, 0) at 16x16 sent to (100, 50) draws
        // the image at (84, 50), and only source columns 16 to 31 show.
        if (useRegion) {
            // 水平镜像
            g.drawRegion(img, srcX, srcY, w, h, Sprite.TRANS_MIRROR, dstX, dstY, Graphics.TOP | Graphics.LEFT);
        } else {
            // The shift only lines up when the anchor is TOP|LEFT. The mirrored branch always uses
            // TOP|LEFT and ignores the anchor argument.
            g.drawImage(img, dstX - srcX, dstY - srcY, anchor);
        }
        // Restores the caller's clip, so later drawing is not confined to this sprite's rectangle.
        g.setClip(oldX, oldY, oldW, oldH);
    }

    /**
     * Uses the same shift-and-clip approach as the plain branch of drawSpriteRegion, with clipX
     * and clipY as the source offset in img; the anchor is passed straight to drawImage.
     */
    public static void drawImageInClip(Graphics g, Image img, int dstX, int dstY, int clipX, int clipY, int clipW, int clipH, int anchor) {
        int oldX = g.getClipX();
        int oldY = g.getClipY();
        int oldW = g.getClipWidth();
        int oldH = g.getClipHeight();
        // The clip is set to the destination rectangle, not to (clipX, clipY).
        g.setClip(dstX, dstY, clipW, clipH);
        g.drawImage(img, dstX - clipX, dstY - clipY, anchor);
        // Restores the previous clip.
        g.setClip(oldX, oldY, oldW, oldH);
    }

    static {
        // 付费提示文本（未被使用）
        String[][] tempTexts1 = new String[][] {
            {
                "野外掉落的装备是不是", "不够用啊？还犹豫什么？", "只要花费2元人民币，", "就可以得到一件装备。", "如果有疑问请咨询", "游戏客服QQ", "", ""
            },
            {
                "欢迎关注我们其他", "更多精彩游戏内容", "", ""
            }
        };

        // A local of the static initializer, like tempTexts1, so no code outside this block can
        // reach it; it has the same two pages, eight lines and then four.
        String[][] tempTexts2 = new String[][] {
            {
                "BOSS是不是很难打?技能", "总不够用？还犹豫什么？", "只要花费2元人民币，", "就可以得到一个药水。", "如果有疑问请咨询", "游戏客服QQ", "", ""
            },
            {
                "欢迎关注我们其他", "更多精彩游戏内容", "", ""
            }
        };

        // Same two-page, eight-then-four layout as the arrays above it.
        String[][] tempTexts3 = new String[][] {
            {
                "冒险总是要付出代价的", "新的地图,新的冒险!!!", "只要花费2元人民币，", "就可以打开这扇冒险之门", "如果有疑问请咨询", "游戏客服QQ", "", ""
            },
            {
                "欢迎关注我们其他", "更多精彩游戏内容", "", ""
            }
        };

        // The last of four arrays with the same layout, also reachable only inside this
        // initializer.
        String[][] tempTexts4 = new String[][] {
            {
                "记录下您这次的冒险旅程", "便于下次继续征途.....", "只要花费2元人民币，", "就不必每次都从头开始", "如果有疑问请咨询", "游戏客服QQ", "", ""
            },
            {
                "欢迎关注我们其他", "更多精彩游戏内容", "", ""
            }
        };
    }
}
