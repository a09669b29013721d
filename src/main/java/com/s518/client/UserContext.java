/*
 * Holds the client's shared state as static fields: server URLs, images and cursors loaded from
 * ./Image relative to the working directory, colors, fonts, rarity codes, and mutable references
 * to the current request, response, pages and settings. All fields are initialized in declaration
 * order when the class is first used. The non-final fields, along with the advertClicks HashMap
 * and the configs array (which starts null), act as globals: any class that assigns or updates one
 * changes what every other reader sees.
 */
package com.s518.client;

import com.s518.client.view.EggPanel;
import com.s518.client.view.MenuTab;
import com.s518.client.view.page.HomePage;
import com.s518.client.view.page.LoginPage;
import com.s518.client.view.page.ValidatePage;
import com.s518.client.vo.Advert;
import com.s518.client.vo.Request;
import com.s518.client.vo.Response;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class UserContext {
    // 请求服务端根路径
    public static final String URL_BASE = "http://www.client-host.example/";
    /**
     * Both the image base and the help URL are built by concatenating onto URL_BASE, so changing
     * URL_BASE moves both of them.
     */
    public static final String URL_BASE_IMAGE = URL_BASE + "client/";
    public static final String URL_BASE_HELP = URL_BASE + "html/201205/612601f56dfa4aadadbe435aa5d6365f.html";

    // 基础图片
    public static final ImageIcon IMAGE_SMALL = new ImageIcon("./Image/small.png");
    /**
     * Each ImageIcon resolves its relative path against the working directory when the class
     * initializes. A missing file does not throw; it only leaves the icon without image data.
     */
    public static final ImageIcon IMAGE_SMALL2 = new ImageIcon("./Image/small2.png");
    public static final ImageIcon IMAGE_POINT = new ImageIcon("./Image/point.gif");
    public static final ImageIcon IMAGE_LOGIN_BG = new ImageIcon("./Image/login_bg.jpg");
    public static final ImageIcon IMAGE_VALIDATE_BG = new ImageIcon("./Image/validate_bg.jpg");
    public static final ImageIcon IMAGE_HOME_BG = new ImageIcon("./Image/home_bg.jpg");
    public static final ImageIcon IMAGE_NET_XUNLEI = new ImageIcon("./Image/xunlei.gif");
    public static final ImageIcon IMAGE_ADVERT_BG = new ImageIcon("./Image/advert_bg.jpg");
    public static final ImageIcon IMAGE_SALARY_BG = new ImageIcon("./Image/salary.jpg");
    public static final ImageIcon IMAGE_SALARY_LOGO = new ImageIcon("./Image/salary_logo.jpg");
    public static final ImageIcon IMAGE_TEXT_BD = new ImageIcon("./Image/textfield_border.png");
    public static final ImageIcon IMAGE_TEXT_L = new ImageIcon("./Image/textfield_background_left.png");
    public static final ImageIcon IMAGE_TEXT_R = new ImageIcon("./Image/textfield_background_right.png");
    public static final ImageIcon IMAGE_TEXT_BG = new ImageIcon("./Image/textfield_background.png");
    public static final ImageIcon IMAGE_CURSOR_EGG1 = new ImageIcon("./Image/chuizi1.png");
    public static final ImageIcon IMAGE_CURSOR_EGG2 = new ImageIcon("./Image/chuizi2.png");
    public static final ImageIcon IMAGE_PROCESS = new ImageIcon("./Image/process.png");
    public static final ImageIcon IMAGE_EGG_GAIN = new ImageIcon("./Image/baoxiang.png");
    public static final ImageIcon IMAGE_AN_YES = new ImageIcon("./Image/answer_yes.png");
    public static final ImageIcon IMAGE_AN_NO = new ImageIcon("./Image/answer_no.png");
    public static final ImageIcon IMAGE_AN = new ImageIcon("./Image/answer.png");
    public static final ImageIcon IMAGE_NEWS = new ImageIcon("./Image/news.png");
    public static final ImageIcon IMAGE_SEARCH = new ImageIcon("./Image/search.png");
    public static final ImageIcon IMAGE_VOICE1 = new ImageIcon("./Image/voice1.png");
    public static final ImageIcon IMAGE_VOICE2 = new ImageIcon("./Image/voice2.png");
    public static final ImageIcon IMAGE_BAIDU = new ImageIcon("./Image/baidu.gif");

    // 锤子光标
    public static final Cursor CURSOR_EGG1 = Toolkit.getDefaultToolkit().createCustomCursor(UserContext.IMAGE_CURSOR_EGG1.getImage(), new Point(30, 30), "dynamite stick");
    /**
     * Static fields initialize from top to bottom, so these cursors can read the icons declared
     * above them. Placed above those icons, they would see null and fail during class
     * initialization.
     */
    public static final Cursor CURSOR_EGG2 = Toolkit.getDefaultToolkit().createCustomCursor(UserContext.IMAGE_CURSOR_EGG2.getImage(), new Point(30, 30), "dynamite stick");

    // 常用色彩
    public static final Color COLOR_GRAY = new Color(200, 200, 200); // 分割线
    public static final Color COLOR_WHITE = new Color(255, 255, 255); // panel
                                                                      // 颜色
    public static final Color COLOR_POINT = Color.gray; // 线条颜色
    public static final Color COLOR_NET_FONT = new Color(24, 105, 145); // 字体颜色

    // 字体
    public static Font FONT_12_PLAIN = new Font("宋体", Font.PLAIN, 12);
    /**
     * Every font here uses Font.PLAIN. The size is the third argument, and
     * FONT_TITLE is 14. The fields are not final, so reassigning one changes it for every later
     * reader.
     */
    public static Font FONT_14_NORMAL = new Font("宋体", Font.PLAIN, 14);
    public static Font FONT_13_PLAIN = new Font("宋体", Font.PLAIN, 13);
    public static Font FONT_TITLE = new Font("宋体", Font.PLAIN, 14);
    /**
     * If the named family is not installed, Java substitutes a default family and keeps the
     * requested style and size.
     */
    public static Font FONT_60_PLAIN = new Font("宋体", Font.PLAIN, 60);

    // 验证码URL
    public static final String URL_VALIDATE = "http://www.client-host.example/captcha.jpeg?";

    // 广告类型
    public static final String ADVERT_TYPE_1 = "1"; // 银联支付
    public static final String ADVERT_TYPE_2 = "2"; // PC支付宝

    /* 请求数据对象 */
    public static boolean isWork = true; // 是否处于工作状态
    /**
     * Both fields stay null until some other class assigns them, so any reader must handle null
     * before that assignment.
     */
    public static Request request; // 请求数据
    public static Response response; // 回复数据

    /* 接收参数 */
    public static LoginPage loginPage; // 登录界面
    /**
     * These page references start out null and are set by whichever code creates each page;
     * reading one earlier gives null.
     */
    public static ValidatePage validatePage; // 登录验证界面
    public static HomePage homePage; // 主页界面
    public static MenuTab tabPage; // 主界面
    public static EggPanel eggPanel; // 游戏界面
    public static TextArea noticeText; // 通知信息
    public static Advert advert; // 领工资广告界面

    // 稀有度
    public static final Integer RANK_0 = 0; // 警告
    /**
     * These constants are boxed Integers. Comparing one with another Integer of equal value by ==
     * gives true here only because Integer.valueOf caches values from -128 to 127; equals compares
     * by value at any size.
     */
    public static final Integer RANK_1 = 1; // 白色普通
    public static final Integer RANK_2 = 2; // 防偷窃
    public static final Integer RANK_3 = 3; // 蓝色稀有
    public static final Integer RANK_4 = 4; // 紫色神话
    public static final Integer RANK_5 = 5; // 奇怪的蛋
    public static final Integer RANK_6 = 6; // 黑色传说
    public static final Integer RANK_7 = 7; // 领导暗示
    public static final Integer RANK_8 = 8; // 每周周报
    public static final Integer RANK_9 = 9; // 消息提示
    public static final Integer RANK_10 = 10; // 黄金女神
    // 记录广告观看次数
    public static final Map<String, Integer> advertClicks = new HashMap<String, Integer>();
    
    
    // 开启声音
    public static boolean isVoiceOpen = true;

    // 其他设置
    public static String[] configs=null;
}
