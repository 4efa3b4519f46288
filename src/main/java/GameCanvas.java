/*
 * Runs a five-level side-scrolling action game on a 240x320 canvas, along with its splash screens,
 * title menu, sound, help, about, story, level-intro and game-over screens. The constructor starts
 * a thread whose run loop advances frameCounter and requests repaints. Each paint loads level data
 * when levelNeedsLoad is set, calls updateState to apply the pending key, physics, combat and
 * pickups, and then draws the screen chosen by gameState. keyPressed, keyReleased and
 * pointerPressed only store input in pendingKey or the menu fields, with 100 meaning no key, so
 * all game logic runs inside paint. Enemies, drops, platforms and exits live in small arrays that
 * each level load rebuilds.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public final class GameCanvas extends Canvas implements Runnable {
	/**
	 * run ticks only when at least 5 ms have passed since this value. Level loading and the
	 * game-over reset set it to 0, so the next loop pass ticks at once.
	 */
	private long lastTickTime = 0;                 // 上次刷新的时间
	/**
	 * Incremented once per tick by run. It drives animation phases such as frameCounter / 3 % 6,
	 * the splash timing (20 and 40) and the level-title time. Level loads and the end of the story
	 * reset it to 0, so the title shows for a full introDuration.
	 */
	private int frameCounter = 0;                         // 主刷新频率计数器
	/**
	 * pause sets it and resume clears it. While it is true, run neither advances frameCounter nor
	 * repaints, so the whole game stands still.
	 */
	private volatile boolean paused = false;          // 游戏运行暂停标记（另一线程设置，循环须重新读取）
	/**
	 * Ends the run loop, after which the music player is closed and the MIDlet is destroyed. It is
	 * set by requestExit, by the exit menu entry (gameState 5) and at the end of the final scroll
	 * text.
	 */
	private boolean exitRequested = false;            // 运行退出标记
	private MIDlet midlet = null;                       // 所属的MIDlet

	/**
	 * Selected row of the five-item title menu, kept in 0..4 by wrap-around. Confirming sets
	 * gameState to menuIndex + 1: row 0 starts play, 1 opens sound, 2 help, 3 about and 4 exit.
	 * Each row is drawn 28 px below the one before.
	 */
	private int menuIndex = 0;                       // 菜单当前选中项
	/**
	 * The first key or tap on the title only sets this. The menu rows are drawn and navigated only
	 * once it is true.
	 */
	private boolean menuStarted = false;               // 菜单标志
	/**
	 * Chooses menu image 0 or 5 for the first row. Starting play clears it, and the game-over
	 * reset sets it again.
	 */
	private boolean continueAvailable = true;          // 是否可以继续游戏
	/**
	 * -2 and -1 are the two splash screens, 0 the menu, 1 play, 2 sound, 3 help, 4 about, 5 exit
	 * and 7 game over. paint and updateState branch on it every tick.
	 */
	private int gameState = -2;                       // 游戏当前状态
	/**
	 * Indices 0..4 hold the menu rows (5 is the alternative first row) and 6..7 the two sound
	 * options. The selected array holds the highlighted version of the same entry.
	 */
	private Image menuImagesNormal[]/* 游戏菜单界面图片1 */= null;
	private Image menuImagesSelected[]/* 游戏菜单界面图片2 */= null;
	private Image titleBackground = null;               // 菜单背景图片
	private Image titleDecoration = null;              // 修饰图片
	/**
	 * Four frames shown on both sides of the selected row, advancing every 5 ticks.
	 */
	private Image fireIcons[] = null;              // 火焰图片
	/**
	 * While true, paint overlays drawLevelIntro on top of everything. Loads of levels 1 to 4 and
	 * the end of the story set it, and the intro clears it once its bars have opened.
	 */
	private boolean levelIntroActive = false;          // 级过渡动画激活标志
	/**
	 * 0 keeps the background music playing, because updateState and the menu call start each tick;
	 * 1 stops it. The sound screen wraps it between these two values.
	 */
	private byte musicSelection = 0;                       // 音乐选择
	/**
	 * Created once on the first level load with an endless loop count. Until then it is null, and
	 * every use sits in a catch-all try, so an early call only raises an exception that is caught.
	 */
	private Player bgmPlayer;       				// 背景音乐对象
	/**
	 * Set only by the level 0 load. While true, paint skips the level drawing and drawStory
	 * scrolls the background text; the -7 key is ignored, and a tap or the select key hides the
	 * story.
	 */
	private boolean storyVisible = false;              // 剧情叙述是否可见
	/**
	 * Starts true. When it is set and gameState is 1, paint spends two frames loading the images,
	 * map and entity tables for currentLevel and then clears it. Level exits and the game-over
	 * reset set it again.
	 */
	private boolean levelNeedsLoad = true;             // 级是否需要加载
	/**
	 * Ranges over 0..4; it indexes levelDimensions and picks every level-specific branch. Exits
	 * increment it and set levelNeedsLoad.
	 */
	private int currentLevel = 0;                      // 当前关卡
	/**
	 * Set once the guardian row of level 0 or level 2 is dead. It removes the barrier in front of
	 * the exit and starts the exit-light animation.
	 */
	private boolean exitTriggered = false;             // 出口是否被触发
	/**
	 * Incremented by paint while the exit is triggered. updateState accepts the exit only once it
	 * reaches 20, and then pins it at 20.
	 */
	private int exitTriggerTimer = 0;                  // 出口触发计时器

	/**
	 * Top-left of the visible 240x320 window in map pixels; every sprite is drawn at its world
	 * position minus the camera.
	 */
	private int cameraX = 0;//地图摄像机的X坐标
	/**
	 * Can be negative. Levels 1 and 4 use -32, so their 12-row (288 px) map sits against the
	 * bottom of the 320 px screen.
	 */
	private int cameraY = 272;//地图摄像机的Y坐标
	/**
	 * Row-major map of tile values filled by loadTileMap, one value per 24x24 cell at index row *
	 * columns + column. Values 1..tileImages.length draw tileImages[value - 1]; 0 and negative
	 * values are empty. updateState treats a per-level set of values as floor or wall.
	 */
	private int[] tileMap;//地图数据数组
	/**
	 * Drawn three times side by side at backgroundOffsetX to cover the screen.
	 */
	private Image backgroundTile;// 背景瓦片
	private Image backgroundTileAlt;// 背景瓦片
	private Image[] tileImages;// 瓦片对象图片集合
	private Image[] decorImages;// 装饰图片
	/**
	 * {rows, columns} per level, in 24 px tiles. Level 0 is 20 x 80, i.e. 480 x 1920 px. Its map
	 * file therefore holds 1600 bytes, and the camera can go down to 480 - 320 = 160 and right to
	 * 1920 - 240 = 1680.
	 */
	private int[][] levelDimensions = { { 20, 80 }, { 12, 80 }, { 26, 30 },{30,40},{12,40}};//各关地图的行数和列数

	/**
	 * Four {x, y} points. In level 0, entries 0..2 are animated lights and entry 3 is the exit;
	 * level 2 uses only entry 3. No other level reads it.
	 */
	private short[][] exitPoints = null;							//级出口集合
	/**
	 * One platform row: {direction, width, x, y, lowest y, highest y}. Direction 0 moves it up 2
	 * px per tick until y reaches the sixth value, and direction 1 moves it down to the fifth.
	 * Only levels 0 and 2 build and use it.
	 */
	private short[][] movingPlatforms = null;						//移动平台集合

	/**
	 * Top-left of the player sprite in map pixels. The sprite is treated as about 70 px wide, with
	 * the feet at playerY + 60, which is where the ground probes look.
	 */
	private int playerX = 0;//角色的X坐标
	private int playerY = 472;//角色的Y坐标
	/**
	 * Pixels per tick that the player moves sideways. The camera scrolls 10 px per tick when
	 * following.
	 */
	private int moveSpeed = 10;//移动速度
	/**
	 * 0 idle, 1 run left, 2 run right, 3 jump, 4 crouch, 5 melee, 6 arrow rain, 7 fire breath, 8
	 * hurt, 9 charging, 10 falling. updateState sets it from keys and contacts, and
	 * drawHudAndPlayer ends the attack actions.
	 */
	private byte playerAction = 0;//当前动作
	/**
	 * Chooses the left or right sprite set, the side that attack sprites are offset to, and which
	 * flame box updateFireBreathHit tests.
	 */
	private boolean facingLeft = false;//是否朝左
	/**
	 * Set by the up key. jumpTimer counts its ticks: the player rises 10 px for ticks 1-5, 6 px
	 * for ticks 6-8 and 2 px for ticks 9-10, 72 px in all. After that jumpFinished is set and the
	 * player falls 15 px per tick until a floor tile ends the jump and all three fields are reset.
	 */
	private boolean jumping = false;
	private int jumpTimer = 0;
	private boolean jumpFinished = false;
	/**
	 * Lost to thorns and enemy contact; restored by drops, revival and respawn.
	 */
	private short healthMax = 200;                                        //最大血量
	private short health = 200;                                 //角色当前HP值
	/**
	 * Arrow rain needs 50 energy and fire breath 80. Both amounts are checked when the attack
	 * starts and charged when it ends, and the star key refills 5 per tick.
	 */
	private short energyMax = 160;
	private short energy = 160;//角色当前ENERGY值
	/**
	 * A life is lost by falling below the map or by health reaching 0. Respawning restores full
	 * health and energy, and at 0 lives gameState becomes 7. The level 0 load raises lives to 3
	 * only when they are 3 or fewer.
	 */
	private short lives = 3;//角色生命数
	/**
	 * Cleared when health reaches 0. While false, keyPressed drops keys and enemies stop reacting;
	 * after 100 ticks counted in animTick, the player revives with full health.
	 */
	private boolean alive = true;//角色当前状态

	/**
	 * Run frames: 0..3 facing left, 4..7 facing right.
	 */
	private Image playerRunImages[] = null;//角色跑动图片
	/**
	 * 0..2 and 3..5 are the left and right idle and hurt frames. 0 and 3 also serve for jumping, 1
	 * and 4 for crouching, and 6 and 7 for lying down.
	 */
	private Image playerIdleImages[] = null;//角色待机、受伤及倒地图片
	/**
	 * Frames 0..1 face left and 2..3 face right.
	 */
	private Image playerJumpImages[] = null;//角色跳跃
	private Image heroImages[] = null;//角色面板
	private Image attackLeftImages[] = null;//角色攻击图片（朝左）
	private Image attackRightImages[] = null;//角色攻击图片（朝右）
	/**
	 * Ten flame frames: 0..4 for facing left and 5..9 for facing right, stepped by animTick / 2 %
	 * 5.
	 */
	private Image fireAnimations[] = null;//角色大招发射的火焰
	/**
	 * 0..4 are the casting frames shown while charging and during the first 20 ticks of arrow
	 * rain. 5 is the single arrow drawn for each rain particle.
	 */
	private Image[] effectImages;//箭雨特效图片
	/**
	 * Shared tick counter for the current attack, the hurt animation and the revive wait. Each
	 * user resets it to 0 when it finishes.
	 */
	private int animTick = 0;//动画计时器;
	/**
	 * Counts melee attacks for the swing-and-hold cycle in drawHudAndPlayer.
	 */
	private short hitCount = 0;//攻击计数器
	/**
	 * Result of the energy check for arrow rain or fire breath, set fresh each time one is
	 * requested.
	 */
	private boolean canAttack = false;                        //是否允许攻击
	/**
	 * Cleared when arrow rain ends, so the next rain gets new random particles.
	 */
	private boolean rainInitialized = false;                      //箭雨坐标是否已初始化
	/**
	 * 100 particles of {x, y, dx, dy} in screen pixels, not map pixels. updateArrowRainHit adds
	 * the camera position to compare them with enemies.
	 */
	private int rainParticles[][] = null;					//箭雨图片坐标

	/**
	 * Kept in (-backgroundTile width, 0]. Moving right decreases it by 1 per step and wraps it to
	 * 0; moving left increases it and wraps it to minus the width. This gives a slow parallax.
	 */
	private int backgroundOffsetX;
	private int backgroundOffsetX2;//第二张背景图X坐标

	/**
	 * Decreases by 1 each play tick. While it is nonzero, a contact ends the entity pass for that
	 * tick before any damage is dealt. Thorns set it to 10 and enemies to 20.
	 */
	private short invulnerableTimer = 0;                     //角色无敌模式
	/**
	 * Walking-enemy frames for each level: level 0 loads 12 per side, levels 1-3 five and level 4
	 * six. drawEntities picks index ranges to match.
	 */
	private Image enemyImagesLeft[] = null;                 //地面怪物动作图片（朝左）
	private Image enemyImagesRight[] = null;                //地面怪物动作图片（朝右）
	private Image thornImages[] = null;                          //地面怪物带刺动作图片
	/**
	 * 28 frames: 0..13 for facing right and 14..27 for facing left.
	 */
	private Image bossImages[] = null;                          //Boss动作图片
	/**
	 * Five frames: 0..2 for walking, being struck and burning, and 4 for contact, used for both
	 * facings.
	 */
	private Image guardImages[] = null;                           //第三类怪物动作图片
	/**
	 * Each row is one object, and the entity* fields name its columns: kind, active, x, y, speed,
	 * width, max x, min x, hp, facing, damage, state, height, frame, drop flag. Kind 0 is the
	 * stationary thorn; rows 0..lastThornIndex must hold the thorns, because the update loop
	 * uses position, not kind, to choose the contact-damage path.
	 */
	private short entities[][] = null;					//所有怪物对象
	/**
	 * Rows 0..lastThornIndex are treated as thorns: they never move or take damage, and they hurt
	 * on contact.
	 */
	private int lastThornIndex = 0;                          //地刺类对象的最大下标
	/**
	 * This and the following fields are column numbers into each entities row, not values. Every
	 * level load sets them to the same 0..14 layout.
	 */
	private short entityKind = 0;                      //怪物种类所在列
	private short entityActive = 1;                      //怪物是否活动
	private short entityX = 2;//怪物的X坐标
	private short entityY = 3;//怪物的Y坐标
	private short entitySpeed = 4;//怪物移动速度
	private short entityWidth = 5;/// 怪物宽度
	private short entityMaxX = 6;/// 怪物活动范围X的右值
	private short entityMinX = 7;/// 怪物活动范围X的左值
	private short entityHp = 8;/// 怪物的HP值
	private short entityFacing = 9;/// 怪物运动方向判断
	private short entityDamage = 10;/// 怪物攻击力
	private short entityState = 11;/// 怪物动作状态
	private short entityHeight = 12;/// 怪物高度
	private short entityFrame = 13;
	private short entityDropFlag = 14;
	/**
	 * Indexed by drop kind: 0 energy +10, 1 full health, 2 health +40, 3 full energy, 4 extra
	 * life, as applied by the pickup switch.
	 */
	private Image propImages[] = null;                        //掉落物品图片
	/**
	 * Five drop slots of {x, y, kind}; kind -1 marks a free slot. A dying enemy fills the first
	 * free slot, a pickup frees it, and level loads clear all slots.
	 */
	private int[][] itemDrops = null;					//掉落物品的坐标

	/**
	 * Holds the first splash image, then the second, then null once the menu appears.
	 */
	private Image splashImage = null;

	/**
	 * Counts ticks after the final level's row 1 dies; from 50 on, the ending text scrolls.
	 */
	private int endingTimer = 0;                           //结尾阶段计时器
	/**
	 * Last pressed key code, or 100 for none. Handlers consume a key by setting this back to 100,
	 * and attacks keep their key until their animation ends.
	 */
	private int pendingKey = 100;                     //队列中的键
	private Random random;                          //随机数生成器
	/**
	 * The level title is shown while frameCounter is at most this value, i.e. for 35 ticks after
	 * the reset that starts the intro.
	 */
	private int introDuration = 35;                       //关卡标题显示时长
	/**
	 * Once set by the final ending, paint stops drawing the background, the final level's map and
	 * sprites, and the HUD.
	 */
	private boolean endingShown = false;               //结尾阶段是否显示
	/**
	 * Set while fire breath is in its flame frames. While true, updateState ignores keys and keeps
	 * fire breath going as long as energy is at least 80.
	 */
	private boolean actionBlocked = false;						//角色攻击是是否受限
	private short titleOffset = 20;                             //关卡名相对标题的Y偏移
	/**
	 * Touch confirm counter. Tapping a different row selects it and sets the counter to 1; tapping
	 * the already selected row adds 2, and a value of 2 or more confirms. With row 0 selected at
	 * start, a first tap on row 0 confirms at once.
	 */
	private short pressCount = 0;                        //触屏点击计数
	/**
	 * 0 while no load is running. The first loading paint sets it to 1 and returns, and the next
	 * paint does the load and sets it back to 0.
	 */
	private int loadPhase = 0;                        //加载阶段
	private String[] storyLines;							//游戏背景故事的内容
	private String[] endingLines;						//结尾游戏胜利画面的内容
	/**
	 * Set by drawHelp from the help text length: 44 lines at 6 per page give (44 - 1) / 6 + 1 = 8
	 * pages.
	 */
	private int helpPageCount;                        //游戏帮助页数
	private String[] aboutLines;							//游戏关于里的内容
	/**
	 * Spacing of the four intro bars, which sit at x 0, 60, 120 and 180.
	 */
	private int introStep = 60;                           //过场遮盖条的间距
	/**
	 * Shared by the story and ending scroll (in pixels), the help page number, the game-over
	 * countdown and the intro bar width. Each user sets it back to 0 when done, and drawHelp wraps
	 * any leftover value into its page range.
	 */
	private int scrollIndex = 0;                         //滚动位置及页码计数

	/**
	 * Enters full-screen mode and sizes the player and menu image arrays to match the load loops
	 * in paint and drawTitleMenu. It then loads the first splash image and starts the tick thread
	 * last, so every array exists before the first repaint.
	 */
	GameCanvas(MIDlet midlet, Display display) {
		this.setFullScreenMode(true);
		this.midlet = midlet;

		menuImagesNormal = new Image[8];
		menuImagesSelected = new Image[8];
		fireIcons = new Image[4];
		playerRunImages = new Image[8];
		playerIdleImages = new Image[8];
		playerJumpImages = new Image[4];
		heroImages = new Image[3];
		attackLeftImages = new Image[8];
		attackRightImages = new Image[8];
		rainParticles = new int[100][4];
		effectImages = new Image[6];
		fireAnimations = new Image[10];
		random = new Random();
		try {
			splashImage = Image.createImage("/sp1.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		Thread thread = new Thread(this);
		thread.start();
	}

	/**
	 * Draws every active entities row by kind and level, choosing an image range from facing and
	 * state (0 walk, 1 struck, 2 in contact, 3 burned). Struck, contact and burn frames advance
	 * with the row's own frame counter; walking frames use the shared frameCounter. Kind 0 thorns
	 * are drawn by paint instead. A dead row spawns its drop on the first pass, and the drops are
	 * then drawn.
	 */
	private void drawEntities(Graphics g) {
		for (int i = 0; i < this.entities.length; ++i) {
			if (this.entities[i][entityActive] == 1) {
				// Level 0 walkers have 12 images per side: 0..5 walking, 6..7 contact, 8..9 struck
				// and 10..11 burned. For example, state 1 with frame 4 gives 8 + 4 / 3 % 2 = 9.
				if(currentLevel==0){
					if (this.entities[i][entityKind] == 1) {
						// 游走怪物
						if (this.entities[i][entityFacing] == 1) {
							if (this.entities[i][entityState] == 1) {
								g.drawImage(this.enemyImagesRight[8 + this.entities[i][entityFrame] / 3 % 2], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 2) {
								g.drawImage(this.enemyImagesRight[6 + this.entities[i][entityFrame] / 3 % 2], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 3) {
								g.drawImage(this.enemyImagesRight[10 + this.entities[i][entityFrame] / 3 % 2], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 0) {
								g.drawImage(this.enemyImagesRight[this.frameCounter / 3 % 6], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							}
						} else if (this.entities[i][entityFacing] == 0) {
							if (this.entities[i][entityState] == 1) {
								g.drawImage(this.enemyImagesLeft[8 + this.entities[i][entityFrame] / 3 % 2], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 2) {
								g.drawImage(this.enemyImagesLeft[6 + this.entities[i][entityFrame] / 3 % 2], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 3) {
								g.drawImage(this.enemyImagesLeft[10 + this.entities[i][entityFrame] / 3 % 2], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 0) {
								g.drawImage(this.enemyImagesLeft[this.frameCounter / 3 % 6], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							}
						}
					}
				}else if (currentLevel==1||currentLevel==2||currentLevel==3){
					if(this.entities[i][entityKind]==1) {
						if(this.entities[i][entityFacing]==1) {
							if (this.entities[i][entityState]==1) {
								g.drawImage(this.enemyImagesRight[this.entities[i][entityFrame]/3%3+2],this.entities[i][entityX]-this.cameraX,this.entities[i][entityY]-this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							}else if (this.entities[i][entityState]==2) {
								g.drawImage(this.enemyImagesRight[this.entities[i][entityFrame]/3%2],this.entities[i][entityX]-this.cameraX,this.entities[i][entityY]-this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							}else if (this.entities[i][entityState]==3) {
								g.drawImage(this.enemyImagesRight[this.entities[i][entityFrame]/3%3+2],this.entities[i][entityX]-this.cameraX,this.entities[i][entityY]-this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							}else if (this.entities[i][entityState]==0) {
								g.drawImage(this.enemyImagesRight[this.frameCounter/3%3+2],this.entities[i][entityX]-this.cameraX,this.entities[i][entityY]-this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							}
						}else if(this.entities[i][entityFacing]==0) {
							if (this.entities[i][entityState]==1) {
								g.drawImage(this.enemyImagesLeft[this.entities[i][entityFrame]/3%3+2],this.entities[i][entityX]-this.cameraX,this.entities[i][entityY]-this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							}else if (this.entities[i][entityState]==2) {
								g.drawImage(this.enemyImagesLeft[this.entities[i][entityFrame]/3%2],this.entities[i][entityX]-this.cameraX,this.entities[i][entityY]-this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							}else if (this.entities[i][entityState]==3) {
								g.drawImage(this.enemyImagesLeft[this.entities[i][entityFrame]/3%3+2],this.entities[i][entityX]-this.cameraX,this.entities[i][entityY]-this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							}else if (this.entities[i][entityState]==0) {
								g.drawImage(this.enemyImagesLeft[this.frameCounter/3%3+2],this.entities[i][entityX]-this.cameraX,this.entities[i][entityY]-this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							}
						}
					}
				}
				// Kind 2 is drawn in every level from 28 images. Facing right uses 0..5 for
				// walking, 6..8 for contact, 9..11 for being struck and 12..13 for burning; facing
				// left uses the same layout shifted by 14.
				if(currentLevel ==0||currentLevel ==1||currentLevel ==2||currentLevel ==3||currentLevel ==4){
					if (this.entities[i][entityKind] == 2) {
						if (this.entities[i][entityFacing] == 1) {
							if (this.entities[i][entityState] == 1) {
								g.drawImage(this.bossImages[9 + this.entities[i][entityFrame] / 3 % 3], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 2) {
								g.drawImage(this.bossImages[6 + this.entities[i][entityFrame] / 3 % 3], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 3) {
								g.drawImage(this.bossImages[12 + this.entities[i][entityFrame] / 3 % 2], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 0) {
								g.drawImage(this.bossImages[this.frameCounter / 3 % 6], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							}
						} else if (this.entities[i][entityFacing] == 0) {
							if (this.entities[i][entityState] == 1) {
								g.drawImage(this.bossImages[23 + this.entities[i][entityFrame] / 3 % 3], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 2) {
								g.drawImage(this.bossImages[20 + this.entities[i][entityFrame] / 3 % 3], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 3) {
								g.drawImage(this.bossImages[26 + this.entities[i][entityFrame] / 3 % 2], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 0) {
								g.drawImage(this.bossImages[14 + this.frameCounter / 3 % 6], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							}
						}
					}
				}
				// Kind 3 appears only in levels 3 and 4. It uses the same five images for both
				// facings, with the fixed image 4 while in contact.
				if(currentLevel ==3||currentLevel ==4){
					if (this.entities[i][entityKind] == 3) {
						if (this.entities[i][entityFacing] == 1) {
							//右
							if (this.entities[i][entityState] == 1) {
								g.drawImage(this.guardImages[this.entities[i][entityFrame] / 3 % 3], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 2) {
								g.drawImage(this.guardImages[4], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 3) {
								g.drawImage(this.guardImages[this.entities[i][entityFrame] / 3 % 3], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 0) {
								g.drawImage(this.guardImages[this.frameCounter / 3 % 3], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							}
						} else if (this.entities[i][entityFacing] == 0) {
							// 左
							if (this.entities[i][entityState] == 1) {
								g.drawImage(this.guardImages[this.entities[i][entityFrame] / 3 % 3], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 2) {
								g.drawImage(this.guardImages[4], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 3) {
								g.drawImage(this.guardImages[this.entities[i][entityFrame] / 3 % 3], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 0) {
								g.drawImage(this.guardImages[this.frameCounter / 3 % 3], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							}
						}
					}
				}
				// The final level's kind 1 row uses six images: 0..3 for walking, being struck and
				// burning, and 4..5 for contact.
				if (currentLevel ==4) {
					if (this.entities[i][entityKind] == 1) {
						// 游走怪物
						if (this.entities[i][entityFacing] == 1) {
							if (this.entities[i][entityState] == 1) {
								g.drawImage(this.enemyImagesRight[ this.entities[i][entityFrame] / 3 %4], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 2) {
								g.drawImage(this.enemyImagesRight[4 + this.entities[i][entityFrame] / 3 % 2], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 3) {
								g.drawImage(this.enemyImagesRight[this.entities[i][entityFrame] / 3 % 4], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 0) {
								g.drawImage(this.enemyImagesRight[this.frameCounter / 3 % 4], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							}
						} else if (this.entities[i][entityFacing] == 0) {
							if (this.entities[i][entityState] == 1) {
								g.drawImage(this.enemyImagesLeft[ this.entities[i][entityFrame] / 3 %4], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 2) {
								g.drawImage(this.enemyImagesLeft[4 + this.entities[i][entityFrame] / 3 % 2], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 3) {
								g.drawImage(this.enemyImagesLeft[this.entities[i][entityFrame] / 3 % 4], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							} else if (this.entities[i][entityState] == 0) {
								g.drawImage(this.enemyImagesLeft[this.frameCounter / 3 % 4], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
							}
						}
					}
				}
			} else if (this.entities[i][entityActive] == 0) {
				// A dead row whose drop flag is still 0 gets one drop in the first free slot. The
				// flag becomes -1 even when all five slots are full, so a death never drops twice.
				if (this.entities[i][entityDropFlag] == 0) {
					// 怪物死亡时在第一个空位生成掉落物品
					for (int j = 0; j < this.itemDrops.length; ++j) {
						if (this.itemDrops[j][2] == -1) {
							this.itemDrops[j][0] = this.entities[i][entityX];
							this.itemDrops[j][1] = this.entities[i][entityY];
							if (i < this.entities.length) {
								// nextInt() % 2 is -1, 0 or 1, so this yields kind 1, 2 or 3: full
								// health, +40 health or full energy.
								this.itemDrops[j][2] = Math.abs(this.random.nextInt() % 2 + 2);
							} else if (Math.abs(this.random.nextInt() % 2) == 0) {
								this.itemDrops[j][2] = 0;
							} else {
								this.itemDrops[j][2] = 4;
							}
							break;
						}
					}
					this.entities[i][entityDropFlag] = -1;
				}

				// Drops are drawn anchored at their bottom-left corner at their world position.
				for (int j = 0; j < this.itemDrops.length; ++j) {
					if (this.itemDrops[j][2] != -1) {
						g.drawImage(this.propImages[this.itemDrops[j][2]], this.itemDrops[j][0] - this.cameraX, this.itemDrops[j][1] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
					}
				}
			}
		}

	}

	/**
	 * Moves an active row one patrol step: it walks by its speed toward minX or maxX, and once x
	 * reaches or passes that bound, the next call only turns it around. For a row with x 800,
	 * speed 3, min 800 and max 940 facing 0, the first call only turns it; then it walks right 3
	 * px per call until x reaches 941. The level test covers every level, so any active row
	 * patrols.
	 */
	private void updateEntity(int index) {
		if (currentLevel==0||currentLevel ==1||currentLevel ==2||currentLevel ==3||currentLevel ==4) {
			if (this.entities[index][entityActive] == 1) {
				if (this.entities[index][entityFacing] == 0) {
					if (this.entities[index][entityX] > this.entities[index][entityMinX]) {
						this.entities[index][entityX] -= this.entities[index][entitySpeed];
					} else {
						this.entities[index][entityFacing] = 1;
					}
				} else if (this.entities[index][entityFacing] == 1) {
					if (this.entities[index][entityX] < this.entities[index][entityMaxX]) {
						this.entities[index][entityX] += this.entities[index][entitySpeed];
					} else {
						this.entities[index][entityFacing] = 0;
					}
				}
			}
		}
	}

	/**
	 * Applies fire breath to one enemy row for this tick, blocking other actions until the flame
	 * reaches frame 4 (animTick 8 or 9). An enemy with a test point inside the flame box is set to
	 * burned. On frame 4 it loses 120 hp when the player faces left or 105 when facing right, then
	 * switches to contact state; an enemy outside the box just patrols. updateState calls this
	 * before drawHudAndPlayer ends the breath on the same frame, so the damage lands first.
	 */
	private void updateFireBreathHit(int enemyIndex) {
		actionBlocked = true;
		if (animTick / 2 % 5 >= 4) {
			actionBlocked = false;
		}

		// Facing left, the flame box spans x from playerX - 85 to playerX + 50 and y from playerY
		// + 20 to playerY + 48. The enemy counts as outside only when both its points, (x, y - 10)
		// and (x + 38, y - 25), are outside.
		if (facingLeft) {
			if ((this.entities[enemyIndex][entityX] <= playerX - 85 || this.entities[enemyIndex][entityX] >= playerX + 50 || this.entities[enemyIndex][entityY] - 10 <= playerY + 20 || this.entities[enemyIndex][entityY] - 10 >= playerY + 20 + 28) && (this.entities[enemyIndex][entityX] + 38 <= playerX - 85 || this.entities[enemyIndex][entityX] + 38 >= playerX + 50 || this.entities[enemyIndex][entityY] - 25 <= playerY + 20 || this.entities[enemyIndex][entityY] - 25 >= playerY + 20 + 28)) {
				// 不在火焰范围内，怪物继续游走
				this.entities[enemyIndex][entityState] = 0;
				this.updateEntity(enemyIndex);
			} else {
				this.entities[enemyIndex][entityState] = 3;
				if (this.entities[enemyIndex][entityState] == 3) {
					this.entities[enemyIndex][entityFrame]++;
					if (animTick / 2 % 5 >= 4) {
						this.entities[enemyIndex][entityHp] -= 120;
						this.entities[enemyIndex][entityState] = 2;
						this.entities[enemyIndex][entityFrame] = 0;
						// 队列中的键
						pendingKey = 100;
					}

					// Reaching 0 hp makes the row inactive, and drawEntities then spawns its drop.
					if (this.entities[enemyIndex][entityHp] <= 0) {
						this.entities[enemyIndex][entityActive] = 0;
					}
				}
			}
		} else {
			// Facing right, the box spans x from playerX + 65 to playerX + 140 with the same
			// height, matching where the right-hand flame is drawn.
			if ((this.entities[enemyIndex][entityX] <= playerX + 65 || this.entities[enemyIndex][entityX] >= playerX + 65 + 75 || this.entities[enemyIndex][entityY] - 10 <= playerY + 20 || this.entities[enemyIndex][entityY] - 10 >= playerY + 20 + 28)
					&& (this.entities[enemyIndex][entityX] + 38 <= playerX + 65 || this.entities[enemyIndex][entityX] + 38 >= playerX + 65 + 75 || this.entities[enemyIndex][entityY] - 25 <= playerY + 20 || this.entities[enemyIndex][entityY] - 25 >= playerY + 20 + 28)) {
				this.entities[enemyIndex][entityState] = 0;
				this.updateEntity(enemyIndex);
			} else {
				this.entities[enemyIndex][entityState] = 3;
				if (this.entities[enemyIndex][entityState] == 3) {
					this.entities[enemyIndex][entityFrame]++;
					if (animTick / 2 % 5 >= 4) {
						this.entities[enemyIndex][entityHp] -= 105;
						this.entities[enemyIndex][entityState] = 2;
						this.entities[enemyIndex][entityFrame] = 0;
						actionBlocked = false;
						// 队列中的键
						pendingKey = 100;
					}
					if (this.entities[enemyIndex][entityHp] <= 0) {
						this.entities[enemyIndex][entityActive] = 0;
					}
				}
			}
		}
	}

	/**
	 * Applies arrow rain to one enemy row, and shows every row passed here as struck. A particle
	 * hits if its point (x, y) or (x + 25, y), shifted into map space by the camera, falls in the
	 * box x..x + 38, y - 44..y. The first such particle advances the enemy's frame, and only one
	 * particle counts per tick. The 150 hp damage also needs animTick above 30, and 0 hp
	 * deactivates the row.
	 */
	private void updateArrowRainHit(int enemyIndex) {
		this.entities[enemyIndex][entityState] = 1;
		for (int p = 0; p < 100; p++) {
			if ((this.rainParticles[p][0] + cameraX > this.entities[enemyIndex][entityX] && this.rainParticles[p][0] + cameraX < this.entities[enemyIndex][entityX] + 38 && this.rainParticles[p][1] + cameraY < this.entities[enemyIndex][entityY] && this.rainParticles[p][1] + cameraY > this.entities[enemyIndex][entityY] - 44)
					|| (this.rainParticles[p][0] + cameraX + 25 > this.entities[enemyIndex][entityX] && this.rainParticles[p][0] + cameraX + 25 < this.entities[enemyIndex][entityX] + 38 && this.rainParticles[p][1] + cameraY < this.entities[enemyIndex][entityY] && this.rainParticles[p][1] + cameraY > this.entities[enemyIndex][entityY] - 44)) {
				if (this.entities[enemyIndex][entityState] == 1) {
					this.entities[enemyIndex][entityFrame]++;

					// frame / 3 % 2 + 8 >= 9 holds when frame / 3 is odd: frame 4 gives 9 and
					// passes, while frame 2 gives 8 and fails.
					if (this.entities[enemyIndex][entityFrame] / 3 % 2 + 8 >= 9) {
						if (animTick > 30) {
							this.entities[enemyIndex][entityHp] -= 150;
						}

						if (animTick > 31) {
							this.entities[enemyIndex][entityState] = 2;
							this.entities[enemyIndex][entityFrame] = 0;
							animTick = 0;
							// 队列中的键
							pendingKey = 100;
						}
					}

					if (this.entities[enemyIndex][entityHp] <= 0) {
						this.entities[enemyIndex][entityActive] = 0;
					}
				}
				break;
			}
		}
	}

	/**
	 * Returns the tile value under map pixel (x, y), or -1 when the flat index falls outside the
	 * map. -1 matches none of the floor or wall values, so callers treat it as open space. In
	 * level 0 (80 columns), the point (100, 300) reads index 12 * 80 + 4 = 964. Only the flat
	 * index is checked, so an x past the last column reads the start of the next row.
	 */
	private int getTileValue(int x, int y) {
		int index = y / 24 * this.levelDimensions[this.currentLevel][1] + x / 24;
		return index < this.tileMap.length && index >= 0 ? this.tileMap[index] : -1;
	}

	/**
	 * Same index as getTileValue, returned instead of the value. Callers divide it by the column
	 * count and multiply by 24 to get the top of the tile row, then subtract 60 to stand the
	 * player on it. For example, feet at y 300 give row 12, top 288 and playerY 228.
	 */
	private int getTileIndex(int x, int y) {
		int index = y / 24 * this.levelDimensions[this.currentLevel][1] + x / 24;
		return index < this.tileMap.length && index >= 0 ? index : -1;
	}

	/**
	 * Tests whether map point (x, y) lies on the single moving platform: strictly inside its width
	 * and within 8 px of its y. Only levels 0 and 2 have a platform. A hit also snaps playerY so
	 * the feet rest on the platform, so every call doubles as the ride step. In level 0 the x
	 * range is 1632..1680.
	 */
	private boolean onMovingPlatform(int x, int y) {
		if (this.currentLevel != 0&&this.currentLevel != 2) {
			return false;
		} else if (x > this.movingPlatforms[0][2] && x < this.movingPlatforms[0][2] + this.movingPlatforms[0][1] && y > this.movingPlatforms[0][3] - 8 && y < this.movingPlatforms[0][3] + 8) {
			this.playerY = this.movingPlatforms[0][3] - 60;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Draws the visible columns, from cameraX / 24 for 11 columns (264 px, which covers the 240 px
	 * screen plus a partial tile), for rows 0 up to 14 + cameraY / 23; with cameraY 160 that is
	 * rows 0..19. Rows above the camera are still drawn and fall outside the clip. Any exception
	 * ends the pass quietly, leaving the rest of the map undrawn for that frame.
	 */
	private void drawTileMap(Graphics g) {

		int row;
		int col;
		switch (currentLevel) {
			case 0:{
				try {
					for (row = 0; row < 14 + this.cameraY / 23; ++row) {
						for (col = this.cameraX / 24; col < 11 + this.cameraX / 24; ++col) {
							// A value is drawn only when its flat index is inside the map and it
							// lies in 1..tileImages.length, so 0, negative and unknown values are
							// empty cells.
							if (row * this.levelDimensions[this.currentLevel][1] + col < this.tileMap.length && this.tileMap[row * this.levelDimensions[this.currentLevel][1] + col] >= 1) {
								if (this.tileMap[row * this.levelDimensions[this.currentLevel][1] + col] >= 1 && this.tileMap[row * this.levelDimensions[this.currentLevel][1] + col] <= this.tileImages.length) {
									g.drawImage(this.tileImages[this.tileMap[row * this.levelDimensions[this.currentLevel][1] + col] - 1], col * 24 - this.cameraX, row * 24 - this.cameraY, 0);
								}
							}
						}
					}
				} catch (Exception ex) {
				}

			}break;

			// Levels 1, 2 and 4 use the same window and value checks as level 0.
			case 1:{
				try {
					for (row = 0; row < 14 + this.cameraY / 23; ++row) {
						for (col = this.cameraX / 24; col < 11 + this.cameraX / 24; ++col) {
							if (row * this.levelDimensions[this.currentLevel][1] + col < this.tileMap.length) {
								if (this.tileMap[row * this.levelDimensions[this.currentLevel][1] + col] >= 1) {
									if (this.tileMap[row * this.levelDimensions[this.currentLevel][1] + col] >= 1 && this.tileMap[row * this.levelDimensions[this.currentLevel][1] + col] <= this.tileImages.length) {
										g.drawImage(this.tileImages[this.tileMap[row * this.levelDimensions[this.currentLevel][1] + col] - 1], col * 24 - this.cameraX, row * 24 - this.cameraY, 0);
									}
								}
							}
						}
					}
				} catch (Exception ex) {
				}

			}break;
			case 2: {
				try {
					for (row = 0; row < 14 + this.cameraY / 23; ++row) {
						for (col = this.cameraX / 24; col < 11 + this.cameraX / 24; ++col) {
							if (row * this.levelDimensions[this.currentLevel][1] + col < this.tileMap.length) {
								if (this.tileMap[row * this.levelDimensions[this.currentLevel][1] + col] >= 1) {
									if (this.tileMap[row * this.levelDimensions[this.currentLevel][1] + col] >= 1 && this.tileMap[row * this.levelDimensions[this.currentLevel][1] + col] <= this.tileImages.length) {
										g.drawImage(this.tileImages[this.tileMap[row * this.levelDimensions[this.currentLevel][1] + col] - 1], col * 24 - this.cameraX, row * 24 - this.cameraY, 0);
									}
								}
							}
						}
					}
				} catch (Exception ex) {
				}

			}break;
			// Level 3 divides cameraY by 24 for the row limit and guards each cell separately, so
			// a failing cell skips only that cell rather than the rest of the map.
			case 3: {
				try {
					for (row = 0; row < 14 + this.cameraY / 24; ++row) {
						for (col = this.cameraX / 24; col < 11 + this.cameraX / 24; ++col) {
							try {
								if (row * this.levelDimensions[this.currentLevel][1] + col >= this.tileMap.length || this.tileMap[row * this.levelDimensions[this.currentLevel][1] + col] < 1) {
									continue;
								}
							} catch (Exception e) {

							}
							if (this.tileMap[row * this.levelDimensions[this.currentLevel][1] + col] >= 1 && this.tileMap[row * this.levelDimensions[this.currentLevel][1] + col] <= this.tileImages.length) {
								try {
									g.drawImage(this.tileImages[this.tileMap[row * this.levelDimensions[this.currentLevel][1] + col] - 1], col * 24 - this.cameraX, row * 24 - this.cameraY, 0);
								} catch (Exception e) {

								}
							}
						}
					}
				} catch (Exception ex) {
				}

			}break;
			case 4: {
				try {
					for (row = 0; row < 14 + this.cameraY / 23; ++row) {
						for (col = this.cameraX / 24; col < 11 + this.cameraX / 24; ++col) {
							if (row * this.levelDimensions[this.currentLevel][1] + col < this.tileMap.length) {
								if (this.tileMap[row * this.levelDimensions[this.currentLevel][1] + col] >= 1) {
									if (this.tileMap[row * this.levelDimensions[this.currentLevel][1] + col] >= 1 && this.tileMap[row * this.levelDimensions[this.currentLevel][1] + col] <= this.tileImages.length) {
										g.drawImage(this.tileImages[this.tileMap[row * this.levelDimensions[this.currentLevel][1] + col] - 1], col * 24 - this.cameraX, row * 24 - this.cameraY, 0);
									}
								}
							}
						}
					}
				} catch (Exception ex) {
				}

			}break;
		}
	}

	/**
	 * Draws the status panel and the player, and also advances the attack state machines. It ends
	 * melee, arrow rain and fire breath, charges their energy and clears pendingKey, so it must
	 * run after updateState each frame. The death pose takes priority over everything, then
	 * running, then any jump, then the other actions in turn.
	 */
	private void drawHudAndPlayer(Graphics g) {
		g.drawImage(this.heroImages[0], 0, 0, 0);
		// The bars are drawn by clipping the full bar image to 73 * health / healthMax px, so 120
		// of 200 health shows 43 px.
		g.setClip(44, 11, 73 * this.health / this.healthMax, 5);
		g.drawImage(this.heroImages[1], 44, 11, 0);
		// The energy bar works the same way at 52 * energy / energyMax px, so 50 of 160 energy
		// shows 16 px.
		g.setClip(40, 23, 52 * this.energy / this.energyMax, 4);
		g.drawImage(this.heroImages[2], 40, 23, 0);
		// The clip must go back to the full screen before the player is drawn; otherwise the
		// sprite would be cut to the energy bar.
		g.setClip(0, 0, 240, 320);
		int i;
		if (this.facingLeft) {
			if (!this.alive) {
				// The down pose is drawn 42 px lower than the standing sprites.
				g.drawImage(this.playerIdleImages[6], this.playerX - this.cameraX, this.playerY - this.cameraY + 42, 0);
			} else if (this.playerAction == 1 && !this.jumping && !this.jumpFinished) {
				g.drawImage(this.playerRunImages[this.frameCounter / 2 % 4], this.playerX - this.cameraX, this.playerY - this.cameraY, 0);
			} else if (this.jumping || this.jumpFinished) {
				g.drawImage(this.playerIdleImages[0], this.playerX - this.cameraX, this.playerY - this.cameraY, 0);
			} else if (this.playerAction == 3) {
				g.drawImage(this.playerJumpImages[this.frameCounter / 2 % 2], this.playerX - this.cameraX, this.playerY - this.cameraY, 0);
			} else if (this.playerAction == 4) {
				g.drawImage(this.playerIdleImages[1], this.playerX - this.cameraX, this.playerY - this.cameraY, 0);
			} else if (this.playerAction == 5) {
				if (this.hitCount < 3) {
					// Left-facing attack frames are drawn 28 px left of playerX. The swing shows
					// frames 0..2 at two ticks each and ends on frame 2, adding one to hitCount.
					g.drawImage(this.attackLeftImages[this.animTick / 2 % 3], this.playerX - this.cameraX - 28, this.playerY - this.cameraY, 0);
					if (this.animTick / 2 % 3 >= 2) {
						++this.hitCount;
						// 队列中的键
						this.pendingKey = 100;
						this.playerAction = 0;
						this.animTick = 0;
					}
				} else if (this.hitCount >= 3 && this.hitCount <= 12) {
					++this.hitCount;
					g.drawImage(this.attackLeftImages[3], this.playerX - this.cameraX - 28, this.playerY - this.cameraY, 0);
					if (this.hitCount >= 12) {
						// 队列中的键
						this.pendingKey = 100;
						this.hitCount = 0;
						this.playerAction = 0;
						this.animTick = 0;
					}
				}
			} else if (this.playerAction == 6) {
				// Arrow rain runs in three phases of animTick: casting frames up to 20, falling
				// particles from 21 to 30, and above 30 the 50-energy charge and reset.
				g.drawImage(this.attackLeftImages[4], this.playerX - this.cameraX - 30, this.playerY - this.cameraY, 0);
				if (animTick <= 20) {
					g.drawImage(this.effectImages[animTick % 5], this.playerX - this.cameraX - 30, this.playerY - this.cameraY, 0);
				} else if (animTick > 30) {
					this.energy -= 50;
					// 队列中的键
					this.pendingKey = 100;
					animTick = 0;
					this.playerAction = 0;
					this.rainInitialized = false;
				} else {
					// Particles are seeded on the first rain tick with x in 0..211, y in 0..302,
					// dx in 1..9 and dy in 0..24, because abs(n % 15 + 10) maps -14..14 to 0..24.
					if (!this.rainInitialized) {
						for (i = 0; i < 100; ++i) {
							this.rainParticles[i][2] = Math.abs(this.random.nextInt() % 5 + 5);
							this.rainParticles[i][3] = Math.abs(this.random.nextInt() % 15 + 10);
							this.rainParticles[i][0] = Math.abs(this.random.nextInt() % 212);
							this.rainParticles[i][1] = Math.abs(this.random.nextInt() % 303);
						}

						this.rainInitialized = true;
					}

					// Particles are never reset within one rain, so they drift right and down
					// during the ten ticks.
					for (i = 0; i < 100; ++i) {
						rainParticles[i][0] += rainParticles[i][2];
						rainParticles[i][1] += rainParticles[i][3];
						g.drawImage(this.effectImages[5], this.rainParticles[i][0], this.rainParticles[i][1], 0);
					}
				}
			} else if (this.playerAction == 7) {
				// For fire breath, the flame frame animTick / 2 % 5 reaches 4 at animTick 8, which
				// charges 80 energy, ends the action and unblocks input.
				g.drawImage(this.attackLeftImages[this.frameCounter / 2 % 2 + 6], this.playerX - this.cameraX - 30, this.playerY - this.cameraY, 0);
				g.drawImage(this.fireAnimations[this.animTick / 2 % 5], this.playerX - this.cameraX - 85, this.playerY - this.cameraY + 20, 0);

				if (this.animTick / 2 % 5 >= 4) {
					this.energy -= 80;
					// 队列中的键
					this.pendingKey = 100;
					this.playerAction = 0;
					this.animTick = 0;
					this.actionBlocked = false;
				}
			} else if (this.playerAction == 8) {
				// Hurt pose; the contact code in updateState advances animTick and ends it.
				g.drawImage(this.playerIdleImages[this.animTick / 2 % 3], this.playerX - this.cameraX, this.playerY - this.cameraY, 0);
			} else if (this.playerAction == 9) {
				// Charging pose with the casting effect, shown while the star key adds energy.
				g.drawImage(this.attackLeftImages[4], this.playerX - this.cameraX - 30, this.playerY - this.cameraY, 0);
				g.drawImage(this.effectImages[this.frameCounter / 2 % 5], this.playerX - this.cameraX - 30, this.playerY - this.cameraY, 0);
			} else if (this.playerAction == 0) {
				g.drawImage(this.playerIdleImages[this.frameCounter / 2 % 3], this.playerX - this.cameraX, this.playerY - this.cameraY, 0);
			} else if (this.playerAction == 10) {
				// Falling pose, set by the level 0 ground check.
				g.drawImage(this.attackLeftImages[0], this.playerX - this.cameraX - 28, this.playerY - this.cameraY, 0);
			}
		} else if (this.alive) {
			// Right-facing frames use the upper half of each set: run 4..7, jump 2..3, idle 3..5,
			// and flames 5..9 drawn 65 px to the right.
			if (this.playerAction == 2 && !this.jumping && !this.jumpFinished) {
				g.drawImage(this.playerRunImages[this.frameCounter / 2 % 4 + 4], this.playerX - this.cameraX, this.playerY - this.cameraY, 0);
			} else if (this.jumping || this.jumpFinished) {
				g.drawImage(this.playerIdleImages[3], this.playerX - this.cameraX, this.playerY - this.cameraY, 0);
			} else if (this.playerAction == 3) {
				g.drawImage(this.playerJumpImages[this.frameCounter / 2 % 2 + 2], this.playerX - this.cameraX, this.playerY - this.cameraY, 0);
			} else if (this.playerAction == 4) {
				g.drawImage(this.playerIdleImages[4], this.playerX - this.cameraX, this.playerY - this.cameraY, 0);
			} else if (this.playerAction == 5) {
				if (this.hitCount < 3) {
					int frame = this.animTick / 2 % 3;
					g.drawImage(this.attackRightImages[frame], this.playerX - this.cameraX, this.playerY - this.cameraY, 0);
					if (frame >= 2) {
						++this.hitCount;
						// 队列中的键
						this.pendingKey = 100;
						this.playerAction = 0;
						this.animTick = 0;
					}
				} else if (this.hitCount >= 3 && this.hitCount <= 12) {
					++this.hitCount;
					g.drawImage(this.attackRightImages[3], this.playerX - this.cameraX, this.playerY - this.cameraY, 0);
					if (this.hitCount >= 12) {
						// 队列中的键
						this.pendingKey = 100;
						this.hitCount = 0;
						this.playerAction = 0;
						this.animTick = 0;
					}
				}
			} else if (this.playerAction == 6) {
				g.drawImage(this.attackRightImages[4], this.playerX - this.cameraX, this.playerY - this.cameraY, 0);
				if (animTick <= 20) {
					// The right-facing casting effect steps every two ticks, while the left-facing
					// one steps every tick.
					g.drawImage(this.effectImages[animTick / 2 % 5], this.playerX - this.cameraX, this.playerY - this.cameraY, 0);
				} else if (animTick > 30) {
					this.energy -= 50;
					// 队列中的键
					this.pendingKey = 100;
					animTick = 0;
					this.playerAction = 0;
					this.rainInitialized = false;
				} else {
					if (!this.rainInitialized) {
						for (i = 0; i < 100; ++i) {
							this.rainParticles[i][2] = Math.abs(this.random.nextInt() % 5 + 5);
							this.rainParticles[i][3] = Math.abs(this.random.nextInt() % 15 + 10);
							this.rainParticles[i][0] = Math.abs(this.random.nextInt() % 212);
							this.rainParticles[i][1] = Math.abs(this.random.nextInt() % 303);
						}

						this.rainInitialized = true;
					}

					for (i = 0; i < 100; ++i) {
						rainParticles[i][0] += rainParticles[i][2];
						rainParticles[i][1] += rainParticles[i][3];
						g.drawImage(this.effectImages[5], this.rainParticles[i][0], this.rainParticles[i][1], 0);
					}
				}
			} else if (this.playerAction == 7) {
				g.drawImage(this.attackRightImages[this.frameCounter / 2 % 2 + 6], this.playerX - this.cameraX, this.playerY - this.cameraY, 0);
				g.drawImage(this.fireAnimations[this.animTick / 2 % 5 + 5], this.playerX - this.cameraX + 65, this.playerY - this.cameraY + 17, 0);

				if (this.animTick / 2 % 5 >= 4) {
					this.energy -= 80;
					// 队列中的键
					this.pendingKey = 100;
					this.playerAction = 0;
					this.animTick = 0;
					this.actionBlocked = false;
				}
			} else if (this.playerAction == 8) {
				g.drawImage(this.playerIdleImages[this.animTick / 2 % 3 + 3], this.playerX - this.cameraX, this.playerY - this.cameraY, 0);
			} else if (this.playerAction == 9) {
				g.drawImage(this.attackRightImages[4], this.playerX - this.cameraX, this.playerY - this.cameraY, 0);
				g.drawImage(this.effectImages[this.frameCounter / 2 % 5], this.playerX - this.cameraX, this.playerY - this.cameraY, 0);
			} else if (this.playerAction == 0) {
				g.drawImage(this.playerIdleImages[this.frameCounter / 2 % 3 + 3], this.playerX - this.cameraX, this.playerY - this.cameraY, 0);
			} else if (this.playerAction == 10) {
				g.drawImage(this.attackRightImages[0], this.playerX - this.cameraX - 28, this.playerY - this.cameraY, 0);
			}
		} else {
			g.drawImage(this.playerIdleImages[7], this.playerX - this.cameraX, this.playerY - this.cameraY + 42, 0);
		}

	}

	/**
	 * Applies one tick of input and simulation for the current gameState, consuming pendingKey as
	 * it goes. In play it handles movement and attacks, gravity, jumps, the moving platform, death
	 * and revival, thorns and enemies, exits, the ending text and drop pickups. The menu-like
	 * states only move selections and switch gameState. It draws on g only for the ending text.
	 */
	private void updateState(Graphics g) {
		if (this.gameState == 0) {
			// The first key on the title only reveals the menu, and is consumed.
			if (!this.menuStarted && this.pendingKey != 100) {
				this.menuStarted = true;
				this.pendingKey = 100;
			} else {
				switch (this.pendingKey) {
					// -2 moves down and -1 up, wrapping between rows 0 and 4; -5 confirms.
					case -2:
						++this.menuIndex;
						if (this.menuIndex > 4) {
							this.menuIndex = 0;
						}

						this.pendingKey = 100;
						return;
					case -1:
						--this.menuIndex;
						if (this.menuIndex < 0) {
							this.menuIndex = 4;
						}

						this.pendingKey = 100;
						return;
					case -5:
						// Row 0 starts play (gameState 1) and switches the first row to its
						// alternative image; the other rows open their screens.
						this.gameState = this.menuIndex + 1;
						if (this.gameState == 1) {
							this.continueAvailable = false;
						}

						this.pendingKey = 100;
				}
			}
		} else if (this.gameState == 1) {

			// 角色不能移出地图左边界
			if (playerX <= 5) {
				playerX = 5;
			}

			// start is called every tick while music is selected.
			if (musicSelection == 0) {
				try {
					bgmPlayer.start();
				} catch (Exception ex) {
				}
			}

			if (this.invulnerableTimer > 0) {
				--this.invulnerableTimer;
			}

			// While fire breath blocks input, every key is ignored and the else branch below keeps
			// the breath going.
			if(!actionBlocked) {
				switch (this.pendingKey) {
					// Each tick the key is held advances animTick. keyReleased keeps -5 pending,
					// but not the 5 key, so a tap of -5 still completes the swing.
					case -5:
					case KEY_NUM5:
						if (!actionBlocked) {
							this.playerAction = 5;
							++this.animTick;
						}
						break;
					// Moving right, the camera follows when the player is more than 85 px from its
					// left edge, until it reaches its right limit of 24 * columns - 240 (1680 in
					// level 0).
					case -4:
					case KEY_NUM6://右
						if (this.playerAction != 8 && !actionBlocked) {
							this.animTick = 0;
							this.playerAction = 2;
							this.facingLeft = false;
							if (this.cameraX < 24 * this.levelDimensions[this.currentLevel][1] - 240) {
								if (Math.abs(this.cameraX - this.playerX) > 85) {
									cameraX += 10;
								}

								// Levels 1, 2 and 3 probe 20 px below the feet at the front edge
								// (playerX + 70) and refuse to move onto their wall values. Level
								// 3 passes through this branch without moving, and moves in its
								// own block below.
								if (currentLevel != 0&&currentLevel!=4) {
									if (currentLevel == 1) {
										if (this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 7 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 8 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 9 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 10 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 11 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 12) {
											playerX += moveSpeed;
											backgroundOffsetX -= 1;
											// Moving right scrolls the background 1 px left and
											// wraps it back to 0 after one image width.
											if (backgroundOffsetX <= -backgroundTile.getWidth()) {
												backgroundOffsetX = 0;
											}

											backgroundOffsetX2 -= 1;
											if (backgroundOffsetX <= -backgroundTileAlt.getWidth()) {
												backgroundOffsetX2 = 0;
											}
										}
									} else if (currentLevel == 2) {
										if (this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 7 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 10 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 11 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 12 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 13 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 16 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 17 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 18 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 19 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 20 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 21 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 22) {
											playerX += moveSpeed;
											backgroundOffsetX -= 1;
											if (backgroundOffsetX <= -backgroundTile.getWidth()) {
												backgroundOffsetX = 0;
											}

											backgroundOffsetX2 -= 1;
											if (backgroundOffsetX <= -backgroundTileAlt.getWidth()) {
												backgroundOffsetX2 = 0;
											}
										}
									}
								} else if (this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 7 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 8 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 9 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 13 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 14 && this.getTileValue(this.playerX + 70, this.playerY) != 7 && this.getTileValue(this.playerX + 70, this.playerY) != 8 && this.getTileValue(this.playerX + 70, this.playerY) != 9 && this.getTileValue(this.playerX + 70, this.playerY) != 13 && this.getTileValue(this.playerX + 70, this.playerY) != 14) {
									// Levels 0 and 4 move only when neither the tile 20 px below
									// the feet nor the tile at head height at the front edge is a
									// wall value.
									playerX += moveSpeed;
									backgroundOffsetX -= 1;
									if (backgroundOffsetX <= -backgroundTile.getWidth()) {
										backgroundOffsetX = 0;
									}

									backgroundOffsetX2 -= 1;
									if (backgroundOffsetX <= -backgroundTileAlt.getWidth()) {
										backgroundOffsetX2 = 0;
									}
								}

								if (currentLevel == 3) {
									if (this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 12 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 13 && this.getTileValue(this.playerX + 70, this.playerY + 60 + 20) != 14) {
										playerX += moveSpeed;
										backgroundOffsetX -= 1;
										if (backgroundOffsetX <= -backgroundTile.getWidth()) {
											backgroundOffsetX = 0;
										}

										backgroundOffsetX2 -= 1;
										if (backgroundOffsetX <= -backgroundTileAlt.getWidth()) {
											backgroundOffsetX2 = 0;
										}
									}
								}
							} else {
								// With the camera at its right limit, the player walks freely up
								// to the map's right edge minus the sprite width, which is 1850 in
								// a 1920 px level.
								playerX += moveSpeed;
								if (playerX >= 24 * this.levelDimensions[this.currentLevel][1] - 70) {
									playerX = 24 * this.levelDimensions[this.currentLevel][1] - 70;
								}
							}

							// Until level 0's exit is triggered, a barrier at the exit's x (1848)
							// stops a player whose y is above 23 from reaching it.
							if (this.currentLevel == 0 && !this.exitTriggered && this.playerX + 70 + moveSpeed >= this.exitPoints[3][0] && this.playerY < this.exitPoints[3][1]) {
								this.playerX = this.exitPoints[3][0] - 70;
							}
						}
						break;
					// Moving left, the camera follows when the player is within 85 px of its left
					// edge. It stops at 4 rather than 0 once it would reach 0.
					case -3:
					case KEY_NUM4://左
						if (this.playerAction != 8 && !actionBlocked) {
							this.animTick = 0;
							this.playerAction = 1;
							this.facingLeft = true;
							if (this.cameraX > 0) {
								if (Math.abs(this.playerX - this.cameraX) < 85) {
									cameraX -= 10;
									if (cameraX <= 0) {
										cameraX = 4;
									}
								}

								// Leftward moves probe at the player's left edge, using the same
								// per-level wall values as moving right.
								if (currentLevel != 0&&currentLevel!=4) {
									if (currentLevel == 1) {
										if (this.getTileValue(this.playerX, this.playerY + 60 + 20) != 7 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 8 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 9 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 10 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 11 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 12) {
											playerX -= moveSpeed;
											backgroundOffsetX += 1;
											// Moving left scrolls the background right and wraps
											// it to minus one image width when it reaches 0.
											if (backgroundOffsetX >= 0) {
												backgroundOffsetX = -backgroundTile.getWidth();
											}

											backgroundOffsetX2 += 1;
											if (backgroundOffsetX >= backgroundTileAlt.getWidth()) {
												backgroundOffsetX2 = 0;
											}
										}
									} else if (currentLevel == 2) {
										if (this.getTileValue(this.playerX, this.playerY + 60 + 20) != 7 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 10 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 11 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 12 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 13 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 16 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 17 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 18 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 19 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 20 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 21 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 22) {
											playerX -= moveSpeed;
											backgroundOffsetX += 1;
											if (backgroundOffsetX >= 0) {
												backgroundOffsetX = -backgroundTile.getWidth();
											}

											backgroundOffsetX2 += 1;
											if (backgroundOffsetX >= backgroundTileAlt.getWidth()) {
												backgroundOffsetX2 = 0;
											}
										}
									}
								} else if (this.getTileValue(this.playerX, this.playerY + 60 + 20) != 7 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 8 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 9 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 13 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 14 && this.getTileValue(this.playerX, this.playerY) != 7 && this.getTileValue(this.playerX, this.playerY) != 8 && this.getTileValue(this.playerX, this.playerY) != 9 && this.getTileValue(this.playerX, this.playerY) != 13 && this.getTileValue(this.playerX, this.playerY) != 14) {
									playerX -= moveSpeed;
									backgroundOffsetX += 1;
									if (backgroundOffsetX >= 0) {
										backgroundOffsetX = -backgroundTile.getWidth();
									}

									backgroundOffsetX2 += 1;
									if (backgroundOffsetX >= backgroundTileAlt.getWidth()) {
										backgroundOffsetX2 = 0;
									}
								}

								if (currentLevel == 3) {
									if (this.getTileValue(this.playerX, this.playerY + 60 + 20) != 12 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 13 && this.getTileValue(this.playerX, this.playerY + 60 + 20) != 14) {
										playerX -= moveSpeed;
										backgroundOffsetX += 1;
										if (backgroundOffsetX >= 0) {
											backgroundOffsetX = -backgroundTile.getWidth();
										}

										backgroundOffsetX2 += 1;
										if (backgroundOffsetX >= backgroundTileAlt.getWidth()) {
											backgroundOffsetX2 = 0;
										}
									}
								}
							} else if (this.playerX > 0) {
								playerX -= moveSpeed;
							}

							// Until level 2's exit is triggered, a barrier at the exit's x (40)
							// stops a player lower than y 454 from going left of x 56.
							if (this.currentLevel == 2 && !this.exitTriggered && this.playerX <= this.exitPoints[3][0] + 16 && this.playerY > this.exitPoints[3][1] - 50) {
								this.playerX = this.exitPoints[3][0] + 16;
							}
						}
						break;
					case KEY_NUM2://上
					case -1:
						// The player can jump only when not already jumping or falling. The key is
						// consumed, so holding it does not jump again on landing.
						if (playerAction != 8 && !actionBlocked&&!jumping && playerAction!=10) {
							jumpFinished = false;
							playerAction = 3;
							jumping = true;
							animTick = 0;
						}

						pendingKey = 100;
						break;
					case -2://下
					case KEY_NUM8:
						// keyReleased clears this key, so the crouch lasts only while the key is
						// held.
						playerAction = 4;
						animTick = 0;
						break;
					// Holding the '*' key charges energy by 5 per tick, up to the maximum, while the
					// player is not jumping.
					case KEY_STAR:
						if (!jumping) {
							playerAction = 9;
							this.energy += 5;
						}

						if (this.energy >= this.energyMax) {
							this.energy = this.energyMax;
						}
						break;
					case KEY_NUM7:
						// Arrow rain starts only with 50 energy. keyReleased keeps 7 pending, so
						// animTick keeps advancing each tick until drawHudAndPlayer ends the rain.
						if (!actionBlocked) {
							if (this.energy >= 50) {
								canAttack = true;
							} else {
								canAttack = false;
							}

							if (canAttack) {
								playerAction = 6;
								++animTick;
							}
						}
						break;
					case KEY_NUM9:
						// Fire breath needs 80 energy and, like arrow rain, stays pending after
						// the key is released.
						if (this.energy >= 80) {
							this.canAttack = true;
						} else {
							this.canAttack = false;
						}

						if (this.canAttack) {
							this.playerAction = 7;
							++this.animTick;
						}
						break;
					default:
						if (!actionBlocked) {
							playerAction = 0;
						}
				}
			}else{
				// While blocked by fire breath, the breath keeps advancing regardless of keys as
				// long as energy is at least 80.
				if (this.energy >= 80) {
					this.canAttack = true;
				} else {
					this.canAttack = false;
				}

				if (this.canAttack) {
					this.playerAction = 7;
					++this.animTick;
				}
			}

			// Ground handling runs for every action except jump, hurt and falling, and only when
			// no jump is running. The feet are probed at x + 30 and x + 40: a floor value snaps
			// them onto the tile top, and otherwise the player falls 12 px per tick.
			if ((this.playerAction == 2 || this.playerAction == 0 || this.playerAction == 1 || this.playerAction == 5 || this.playerAction == 6 || this.playerAction == 7 || this.playerAction == 9 || this.playerAction == 4) && !this.jumping) {
				if (currentLevel == 0) {
					// In level 0, riding the platform skips the tile probe. Floor values are 1-6,
					// 15 and 16, and a fall sets the falling pose.
					if (!this.onMovingPlatform(this.playerX + 35 - 5, this.playerY + 60)) {
						if (this.getTileValue(this.playerX + 40, this.playerY + 60) == 1 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 1 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 2 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 2 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 3 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 3 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 4 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 4 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 5 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 5 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 6 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 6 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 15 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 15 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 16 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 16) {
							this.playerY = this.getTileIndex(this.playerX + 35, this.playerY + 60) / this.levelDimensions[this.currentLevel][1] * 24 - 60;
							if (this.playerAction == 10) {
								this.playerAction = 0;
							}
						} else {
							this.playerY += 12;
							this.playerAction = 10;
							// Dropping below the map (rows * 24, which is 480 px in level 0) costs
							// a life and respawns the player at the level start with full health
							// and energy; with no lives left, the game ends.
							if (this.playerY > this.levelDimensions[this.currentLevel][0] * 24) {
								--this.lives;
								if (this.lives > 0) {
									this.playerX = 0;
									this.playerY = 372;
									this.health = this.healthMax;
									this.energy = this.energyMax;
									this.cameraX = 0;
									this.cameraY = 160;
								} else {
									this.gameState = 7;
								}
							}
						}
					}

					// The camera scrolls down 12 px per tick (2 while riding the platform) when
					// the player is more than 75 px below its top, never past rows * 24 - 320 (160
					// in level 0).
					if (this.cameraY <= 24 * this.levelDimensions[this.currentLevel][0] - 320 && Math.abs(this.playerY - this.cameraY) > 75) {
						if (this.onMovingPlatform(this.playerX + 35 - 5, this.playerY + 60)) {
							cameraY += 2;
						} else {
							cameraY += 12;
						}

						if (cameraY >= 24 * this.levelDimensions[this.currentLevel][0] - 320) {
							cameraY = 24 * this.levelDimensions[this.currentLevel][0] - 320;
						}
					}

					// It scrolls back up 2 px per tick when the player is within 65 px of its top.
					if (cameraY > 0 && Math.abs(this.playerY - this.cameraY) < 65) {
						cameraY -= 2;
						if (cameraY >= 24 * this.levelDimensions[this.currentLevel][0] - 320) {
							cameraY = 24 * this.levelDimensions[this.currentLevel][0] - 320;
						}
					}
				} else if (currentLevel == 1) {
					// Level 1 has no vertical camera: its 12 rows (288 px) stay at cameraY -32, so
					// the map's bottom meets the screen's bottom.
					if (this.getTileValue(this.playerX + 40, this.playerY + 60) == 1 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 1 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 2 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 2 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 3 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 3 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 4 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 4 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 5 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 5 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 6 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 6) {
						this.playerY = this.getTileIndex(this.playerX + 35, this.playerY + 60) / this.levelDimensions[this.currentLevel][1] * 24 - 60;
					} else {
						this.playerY += 12;
						if (this.playerY > this.levelDimensions[this.currentLevel][0] * 24) {
							--this.lives;
							if (this.lives > 0) {
								this.playerX = 0;
								this.playerY = 154;
								this.health = this.healthMax;
								this.energy = this.energyMax;
								this.cameraX = 0;
								this.cameraY = -32;
							} else {
								this.gameState = 7;
							}
						}
					}
				} else if (currentLevel == 3) {
					// Level 3 treats values 1-11 as floor and respawns the player at x 865, with
					// the camera at 784.
					if (this.getTileValue(this.playerX + 40, this.playerY + 60) == 1 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 1 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 2 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 2 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 3 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 3 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 4 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 4 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 5 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 5 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 6 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 6 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 7 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 7 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 8 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 8 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 9 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 9 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 10 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 10 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 11 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 11) {
						this.playerY = this.getTileIndex(this.playerX + 35, this.playerY + 60) / this.levelDimensions[this.currentLevel][1] * 24 - 60;
					} else {
						this.playerY += 12;
						if (this.playerY > this.levelDimensions[this.currentLevel][0] * 24) {
							--this.lives;
							if (this.lives > 0) {
								this.playerX = 865;
								this.playerY = 396;
								this.health = this.healthMax;
								this.energy = this.energyMax;
								this.cameraX = 784;
								this.cameraY = 180;
							} else {
								this.gameState = 7;
							}
						}
					}

					if (this.cameraY <= 24 * this.levelDimensions[this.currentLevel][0] - 320 && Math.abs(this.playerY - this.cameraY) > 75) {
						if (this.onMovingPlatform(this.playerX + 35 - 5, this.playerY + 60)) {
							cameraY += 2;
						} else {
							cameraY += 12;
						}

						if (cameraY >= 24 * this.levelDimensions[this.currentLevel][0] - 320) {
							cameraY = 24 * this.levelDimensions[this.currentLevel][0] - 320;
						}
					}

					if (cameraY > 0 && Math.abs(this.playerY - this.cameraY) < 65) {
						cameraY -= 2;
					}
				} else if (currentLevel == 2) {
					// In level 2, floors are values 1-6, 23 and 28 plus the platform, and the
					// camera scrolls up only while cameraY is above 70.
					if (!this.onMovingPlatform(this.playerX + 35 - 5, this.playerY + 60)) {
						if (this.getTileValue(this.playerX + 40, this.playerY + 60) == 1 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 1 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 2 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 2 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 3 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 3 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 4 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 4 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 5 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 5 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 6 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 6 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 23 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 23 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 28 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 28) {
							this.playerY = this.getTileIndex(this.playerX + 35, this.playerY + 60) / this.levelDimensions[this.currentLevel][1] * 24 - 60;
						} else {
							this.playerY += 12;
							if (this.playerY > this.levelDimensions[this.currentLevel][0] * 24) {
								--this.lives;
								if (this.lives > 0) {
									this.playerX = 48;
									this.playerY = 108;
									this.health = this.healthMax;
									this.energy = this.energyMax;
									this.cameraX = 0;
									this.cameraY = 0;
								} else {
									this.gameState = 7;
								}
							}
						}
					}

					if (this.cameraY <= 24 * this.levelDimensions[this.currentLevel][0] - 320 && Math.abs(this.playerY - this.cameraY) > 75) {
						if (this.onMovingPlatform(this.playerX + 35 - 5, this.playerY + 60)) {
							cameraY += 2;
						} else {
							cameraY += 12;
						}

						if (cameraY >= 24 * this.levelDimensions[this.currentLevel][0] - 320) {
							cameraY = 24 * this.levelDimensions[this.currentLevel][0] - 320;
						}
					}

					if (cameraY > 70 && Math.abs(this.playerY - this.cameraY) < 65) {
						cameraY -= 2;
					}
				} else if (currentLevel == 4) {
					// Level 4 floors are values 1-6, 15 and 16. Its camera limit 12 * 24 - 320
					// equals the start value -32, so the clamps keep cameraY at -32.
					if (this.getTileValue(this.playerX + 40, this.playerY + 60) == 1 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 1 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 2 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 2 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 3 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 3 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 4 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 4 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 5 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 5 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 6 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 6|| this.getTileValue(this.playerX + 40, this.playerY + 60) == 15 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 15 || this.getTileValue(this.playerX + 40, this.playerY + 60) == 16 || this.getTileValue(this.playerX + 30, this.playerY + 60) == 16){
						this.playerY = this.getTileIndex(this.playerX + 35, this.playerY + 60) / this.levelDimensions[this.currentLevel][1] * 24 - 60;
					} else {
						this.playerY += 12;
						if (this.playerY > this.levelDimensions[this.currentLevel][0] * 24) {
							--this.lives;
							if (this.lives > 0) {
								this.playerX = 0;
								this.playerY = 180;
								this.health = this.healthMax;
								this.energy = this.energyMax;
								this.cameraX = 0;
								this.cameraY = -32;
							} else {
								this.gameState = 7;
							}
						}
					}

					if (this.cameraY <= 24 * this.levelDimensions[this.currentLevel][0] - 320 && Math.abs(this.playerY - this.cameraY) > 75) {
						if (this.onMovingPlatform(this.playerX + 35 - 5, this.playerY + 60)) {
							cameraY += 2;
						} else {
							cameraY += 12;
						}

						if (cameraY >= 24 * this.levelDimensions[this.currentLevel][0] - 320) {
							cameraY = 24 * this.levelDimensions[this.currentLevel][0] - 320;
						}
					}
					if (cameraY > 0 && Math.abs(this.playerY - this.cameraY) < 65) {
						cameraY -= 2;
					}

				}
			}

			// Jump physics runs after the ground check; exceptions from the tile lookup are
			// swallowed.
			try {
				if (this.jumping) {
					++this.jumpTimer;
					// The rise totals 72 px over ten ticks. The camera follows upward when the
					// player is within 70 px of its top, and at cameraY 0 or less the player
					// cannot rise above y 0.
					if (this.jumpTimer <= 5) {
						this.playerY -= 10;
						if (cameraY > 0) {
							if (Math.abs(this.playerY - cameraY) < 70) {
								cameraY -= 10;
							}
						} else if (this.playerY <= 0) {
							this.playerY = 0;
						}
					} else if (this.jumpTimer <= 8) {
						this.playerY -= 6;
						if (cameraY > 0) {
							if (Math.abs(this.playerY - cameraY) < 70) {
								cameraY -= 6;
							}
						} else if (this.playerY <= 0) {
							this.playerY = 0;
						}
					} else if (this.jumpTimer <= 10) {
						this.playerY -= 2;
						if (cameraY > 0) {
							if (Math.abs(this.playerY - cameraY) < 70) {
								cameraY -= 2;
							}
						} else if (this.playerY <= 0) {
							this.playerY = 0;
						}
					} else {
						this.jumpFinished = true;
						// Past tick 10, the tile under the feet at x + 42 is read. A non-floor
						// value keeps the player falling 15 px per tick with the camera following,
						// and a floor value ends the jump. The landing snap itself happens in the
						// next tick's ground check, which runs once jumping is false.
						int column = (this.playerX + 42) / 24;
						int row = (this.playerY + 60) / 24;
						int index = row * this.levelDimensions[this.currentLevel][1] + column;
						if (index >= 0 && index <= this.tileMap.length) {
							if (currentLevel == 0) {
								if (this.tileMap[index] != 1 && this.tileMap[index] != 2 && this.tileMap[index] != 3 && this.tileMap[index] != 4 && this.tileMap[index] != 5 && this.tileMap[index] != 6 && this.tileMap[index] != 15 && this.tileMap[index] != 16 && !this.onMovingPlatform(this.playerX + 35 - 5, this.playerY + 60)) {
									this.playerY += 15;
									if (this.playerY > this.levelDimensions[this.currentLevel][0] * 24) {
										--this.lives;
										if (this.lives > 0) {
											this.playerX = 0;
											this.playerY = 372;
											this.health = this.healthMax;
											this.energy = this.energyMax;
											this.cameraX = 0;
											this.cameraY = 160;
										} else {
											this.gameState = 7;
										}
									}

									if (this.cameraY <= 24 * this.levelDimensions[this.currentLevel][0] - 320 && Math.abs(this.playerY - this.cameraY) > 70) {
										cameraY += 15;
										if (cameraY >= 24 * this.levelDimensions[this.currentLevel][0] - 320) {
											cameraY = 24 * this.levelDimensions[this.currentLevel][0] - 320;
										}
									}
								} else {
									this.playerAction = 0;
									this.jumpTimer = 0;
									this.jumping = false;
									this.jumpFinished = false;
								}
							} else if (currentLevel == 1) {
								if (this.tileMap[index] != 1 && this.tileMap[index] != 2 && this.tileMap[index] != 3 && this.tileMap[index] != 4 && this.tileMap[index] != 5 && this.tileMap[index] != 6) {
									this.playerY += 15;
									if (this.playerY > this.levelDimensions[this.currentLevel][0] * 24) {
										--this.lives;
										if (this.lives > 0) {
											this.playerX = 0;
											this.playerY = 154;
											this.health = this.healthMax;
											this.energy = this.energyMax;
											this.cameraX = 0;
											this.cameraY = -32;
										} else {
											this.gameState = 7;
										}
									}
								} else {
									this.playerAction = 0;
									this.jumpTimer = 0;
									this.jumping = false;
									this.jumpFinished = false;
								}
							} else if (currentLevel == 3) {
								if (this.tileMap[index] != 1 && this.tileMap[index] != 2 && this.tileMap[index] != 3 && this.tileMap[index] != 4 && this.tileMap[index] != 5 && this.tileMap[index] != 6 && this.tileMap[index] != 7 && this.tileMap[index] != 8 && this.tileMap[index] != 9 && this.tileMap[index] != 10 && this.tileMap[index] != 11) {
									this.playerY += 15;
									if (this.playerY > this.levelDimensions[this.currentLevel][0] * 24) {
										--this.lives;
										if (this.lives > 0) {
											this.playerX = 865;
											this.playerY = 396;
											this.health = this.healthMax;
											this.energy = this.energyMax;
											this.cameraX = 784;
											this.cameraY = 368;
										} else {
											this.gameState = 7;
										}
									}

									if (this.cameraY <= 24 * this.levelDimensions[this.currentLevel][0] - 320 && Math.abs(this.playerY - this.cameraY) > 70) {
										cameraY += 15;
										if (cameraY >= 24 * this.levelDimensions[this.currentLevel][0] - 320) {
											cameraY = 24 * this.levelDimensions[this.currentLevel][0] - 320;
										}
									}
								} else {
									this.playerAction = 0;
									this.jumpTimer = 0;
									this.jumping = false;
									this.jumpFinished = false;
								}
							} else if (currentLevel == 2) {
								if (this.tileMap[index] != 1 && this.tileMap[index] != 2 && this.tileMap[index] != 3 && this.tileMap[index] != 4 && this.tileMap[index] != 5 && this.tileMap[index] != 6 && this.tileMap[index] != 23 && this.tileMap[index] != 28 && !this.onMovingPlatform(this.playerX + 35 - 5, this.playerY + 60)) {
									this.playerY += 15;
									if (this.playerY > this.levelDimensions[this.currentLevel][0] * 24) {
										--this.lives;
										if (this.lives > 0) {
											this.playerX = 48;
											this.playerY = 108;
											this.health = this.healthMax;
											this.energy = this.energyMax;
											this.cameraX = 0;
											this.cameraY = 0;
										} else {
											this.gameState = 7;
										}
									}

									if (this.cameraY <= 24 * this.levelDimensions[this.currentLevel][0] - 320 + 50 && Math.abs(this.playerY - this.cameraY) > 70) {
										cameraY += 15;
										if (cameraY >= 24 * this.levelDimensions[this.currentLevel][0] - 320) {
											cameraY = 24 * this.levelDimensions[this.currentLevel][0] - 320;
										}
									}
								} else {
									this.playerAction = 0;
									this.jumpTimer = 0;
									this.jumping = false;
									this.jumpFinished = false;
								}
							} else if (currentLevel == 4) {
								if (this.tileMap[index] != 1 && this.tileMap[index] != 2 && this.tileMap[index] != 3 && this.tileMap[index] != 4 && this.tileMap[index] != 5 && this.tileMap[index] != 6 && this.tileMap[index] != 15 && this.tileMap[index] != 16) {
									this.playerY += 15;
									if (this.playerY > this.levelDimensions[this.currentLevel][0] * 24) {
										--this.lives;
										if (this.lives > 0) {
											this.playerX = 0;
											this.playerY = 180;
											this.health = this.healthMax;
											this.energy = this.energyMax;
											this.cameraX = 0;
											this.cameraY = -32;
										} else {
											this.gameState = 7;
										}
									}

									if (this.cameraY <= 24 * this.levelDimensions[this.currentLevel][0] - 320 && Math.abs(this.playerY - this.cameraY) > 70) {
										cameraY += 15;
										if (cameraY >= 24 * this.levelDimensions[this.currentLevel][0] - 320) {
											cameraY = 24 * this.levelDimensions[this.currentLevel][0] - 320;
										}
									}
								} else {
									this.playerAction = 0;
									this.jumpTimer = 0;
									this.jumping = false;
									this.jumpFinished = false;
								}
							}
						} else {
							// A map index out of range keeps the player falling, and dropping
							// below the map costs a life as in the walking branch.
							this.playerY += 15;
							if (currentLevel==0){
								if (this.playerY > this.levelDimensions[this.currentLevel][0] * 24) {
									--this.lives;
									if (this.lives > 0) {
										this.playerX = 0;
										this.playerY = 372;
										this.health = this.healthMax;
										this.energy = this.energyMax;
										this.cameraX = 0;
										this.cameraY = 160;
									} else {
										this.gameState = 7;
									}
								}
							}else if (currentLevel==1){
								if (this.playerY > this.levelDimensions[this.currentLevel][0] * 24) {
									--this.lives;
									if (this.lives > 0) {
										this.playerX = 0;
										this.playerY = 154;
										this.health = this.healthMax;
										this.energy = this.energyMax;
										this.cameraX = 0;
										this.cameraY = -32;
									} else {
										this.gameState = 7;
									}
								}
							}else if (currentLevel==2){
								if (this.playerY > this.levelDimensions[this.currentLevel][0] * 24) {
									--this.lives;
									if (this.lives > 0) {
										this.playerX = 48;
										this.playerY = 108;
										this.health = this.healthMax;
										this.energy = this.energyMax;
										this.cameraX = 0;
										this.cameraY = 0;
									} else {
										this.gameState = 7;
									}
								}
							}else if (currentLevel==3){
								if (this.playerY > this.levelDimensions[this.currentLevel][0] * 24) {
									--this.lives;
									if (this.lives > 0) {
										this.playerX = 865;
										this.playerY = 396;
										this.health = this.healthMax;
										this.energy = this.energyMax;
										this.cameraX = 784;
										this.cameraY = 368;
									} else {
										this.gameState = 7;
									}
								}
							}else if (currentLevel==4){
								if (this.playerY > this.levelDimensions[this.currentLevel][0] * 24) {
									--this.lives;
									if (this.lives > 0) {
										this.playerX = 0;
										this.playerY = 180;
										this.health = this.healthMax;
										this.energy = this.energyMax;
										this.cameraX = 0;
										this.cameraY = -32;
									} else {
										this.gameState = 7;
									}
								}
							}

							if (this.cameraY <= 24 * this.levelDimensions[this.currentLevel][0] - 320 && Math.abs(this.playerY - this.cameraY) > 70) {
								cameraY += 15;
								if (cameraY >= 24 * this.levelDimensions[this.currentLevel][0] - 320) {
									cameraY = 24 * this.levelDimensions[this.currentLevel][0] - 320;
								}
							}
						}
					}
				}
			} catch (Exception ex) {
			}

			// The platform moves 2 px per tick between its bounds; in level 0 it travels from y
			// 168 to 48 in 60 ticks and back.
			if (this.currentLevel == 0 || this.currentLevel == 2) {
				if (this.movingPlatforms[0][0] == 0) {
					if (this.movingPlatforms[0][3] > this.movingPlatforms[0][5]) {
						this.movingPlatforms[0][3] -= 2;
					} else {
						this.movingPlatforms[0][0] = 1;
					}
				} else if (this.movingPlatforms[0][0] == 1) {
					if (this.movingPlatforms[0][3] < this.movingPlatforms[0][4]) {
						this.movingPlatforms[0][3] += 2;
					} else {
						this.movingPlatforms[0][0] = 0;
					}
				}
			}

			// The alive check makes health at or below 0 cost only one life.
			if (this.health <= 0 && this.alive) {
				--this.lives;
				this.alive = false;
			}

			// While dead, animTick counts the 100-tick revive wait; with no lives left the game is
			// over.
			if (this.lives > 0) {
				if (!this.alive) {
					++this.animTick;
					if (this.animTick > 100) {
						this.health = this.healthMax;
						this.alive = true;
						this.animTick = 0;
					}
				}
			} else {
				this.gameState = 7;
			}

			// Rows up to lastThornIndex hurt on contact at most once per frame window. Every
			// later row is a walking enemy that can be struck, turn toward the player, and drop
			// items.
			for (int i = 0; i < this.entities.length; ++i) {
				// Thorn rows advance their own frame every tick. They hurt only when frame / 10 %
				// 4 is 2 or 3, the second half of each 40-tick cycle, which matches the thorn
				// image that level 0 draws from the same counter. A hit costs 40 health, plays the
				// hurt pose, grants 10 ticks of invulnerability and restarts the cycle.
				if (i <= this.lastThornIndex) {
					// 地刺类对象：接触即受伤
					++this.entities[i][entityFrame];
					if (this.alive) {
						boolean hit;
						if ((this.currentLevel == 3 || this.currentLevel == 4) && this.entities[i][entityKind] == 1) {
							hit = this.playerX > this.entities[i][entityX] && this.playerX < this.entities[i][entityX] + this.entities[i][entityWidth] && this.playerY < this.entities[i][entityY] && this.playerY + 55 > this.entities[i][entityY] - this.entities[i][entityHeight]
									|| this.playerX + 70 > this.entities[i][entityX] && this.playerX + 70 < this.entities[i][entityX] + this.entities[i][entityWidth] && this.playerY < this.entities[i][entityY] && this.playerY + 55 > this.entities[i][entityY] - this.entities[i][entityHeight];
						} else {
							// Against thorns, the player's body spans x + 17..x + 52 and y..y +
							// 55, tested against the thorn's x..x + width and y - height..y.
							hit = this.playerX + 35 + 17 > this.entities[i][entityX] && this.playerX + 17 < this.entities[i][entityX] + this.entities[i][entityWidth] && this.playerY < this.entities[i][entityY] && this.playerY + 55 > this.entities[i][entityY] - this.entities[i][entityHeight]
									|| this.playerX + 17 < this.entities[i][entityX] + this.entities[i][entityWidth] && this.playerX + 35 + 17 > this.entities[i][entityX] && this.playerY < this.entities[i][entityY] && this.playerY + 55 > this.entities[i][entityY] - this.entities[i][entityHeight];
						}

						if (hit) {
							// Staying in contact while hurt advances the hurt animation, which
							// ends after frame 2 (animTick 4).
							if (this.playerAction == 8) {
								++this.animTick;
								if (this.animTick / 2 % 3 >= 2) {
									this.playerAction = 0;
									this.animTick = 0;
								}
							}

							// While invulnerable, break leaves the whole entity pass for this
							// tick, so later rows neither move nor check exits during it.
							if (this.invulnerableTimer != 0) {
								break;
							}

							if (this.entities[i][entityFrame] / 10 % 4 >= 2) {
								this.health -= 40;
								this.playerAction = 8;
								this.invulnerableTimer = 10;
								this.entities[i][entityFrame] = 0;
							}
						}
					}
				} else if (i < this.entities.length) {
					// Enemy rows react only while both they and the player are alive. Contact
					// means the player's left or right edge is inside the enemy's width and y + 40
					// is inside its height, or that their right edges are within about one enemy
					// width of each other.
					if (this.alive && this.entities[i][entityActive] == 1) {
						boolean hit;
						if ((this.currentLevel == 3 || this.currentLevel == 4) && this.entities[i][entityKind] == 1) {
							hit = this.playerX > this.entities[i][entityX] && this.playerX < this.entities[i][entityX] + this.entities[i][entityWidth] && this.playerY < this.entities[i][entityY] && this.playerY + 40 > this.entities[i][entityY] - this.entities[i][entityHeight]
									|| this.playerX + 70 > this.entities[i][entityX] && this.playerX + 70 < this.entities[i][entityX] + this.entities[i][entityWidth] && this.playerY < this.entities[i][entityY] && this.playerY + 40 > this.entities[i][entityY] - this.entities[i][entityHeight];
						} else {
							hit = this.playerX > this.entities[i][entityX] && this.playerX < this.entities[i][entityX] + this.entities[i][entityWidth] && this.playerY + 40 < this.entities[i][entityY] && this.playerY + 40 > this.entities[i][entityY] - this.entities[i][entityHeight]
									|| this.playerX + 70 > this.entities[i][entityX] && this.playerX + 70 < this.entities[i][entityX] + this.entities[i][entityWidth] && this.playerY + 40 < this.entities[i][entityY] && this.playerY + 40 > this.entities[i][entityY] - this.entities[i][entityHeight]
									|| Math.abs((this.playerX + 70) / 2 - (this.entities[i][entityX] + this.entities[i][entityWidth]) / 2) < this.entities[i][entityWidth] / 2 && this.playerY + 40 < this.entities[i][entityY] && this.playerY + 40 > this.entities[i][entityY] - this.entities[i][entityHeight];
						}

						if (hit) {
							// A touched enemy turns to face the player.
							if (this.playerX < this.entities[i][entityX]) {
								this.entities[i][entityFacing] = 0;
							} else if (this.playerX > this.entities[i][entityX]) {
								this.entities[i][entityFacing] = 1;
							}

							// Melee hurts only an enemy the player faces. On the swing's last
							// frame (animTick / 2 % 3 = 2), the enemy takes 50 hp and the swing
							// ends here.
							if (this.playerAction == 5) {
								if (this.facingLeft && this.entities[i][entityX] < this.playerX || !this.facingLeft && this.entities[i][entityX] > this.playerX) {
									this.entities[i][entityState] = 1;
								}

								if (this.entities[i][entityState] == 1) {
									this.entities[i][entityFrame]++;
									if (this.animTick / 2 % 3 >= 2) {
										this.entities[i][entityHp] -= 50;
										this.entities[i][entityState] = 0;
										this.entities[i][entityFrame] = 0;
										this.animTick = 0;
										this.playerAction = 0;
										// 队列中的键
										this.pendingKey = 100;
									}

									if (this.entities[i][entityHp] <= 0) {
										this.entities[i][entityActive] = 0;
									}
								}
							} else if (this.playerAction == 6) {
								this.updateArrowRainHit(i);
							} else if (this.playerAction == 7) {
								this.updateFireBreathHit(i);
							} else {
								// Plain contact plays the enemy's contact animation. On certain
								// frames of its counter, it hurts the player by the row's damage
								// value and grants 20 ticks of invulnerability.
								this.entities[i][entityState] = 2;
								this.entities[i][entityFrame]++;
								if (this.playerAction == 8) {
									++this.animTick;
									if (this.animTick / 2 % 3 >= 2) {
										this.playerAction = 0;
										this.animTick = 0;
									}
								}

								if (this.invulnerableTimer != 0) {
									break;
								}

								if (this.currentLevel == 0) {
									// frame / 3 % 2 + 6 >= 7 holds when frame / 3 is odd, so the
									// first hit after a reset comes at frame 3.
									if (this.entities[i][entityFrame] / 3 % 2 + 6 >= 7) {
										this.playerAction = 8;
										this.invulnerableTimer = 20;
										this.health -= this.entities[i][entityDamage];
										this.entities[i][entityFrame] = 0;
									}
								} else if (currentLevel == 1||currentLevel == 2||currentLevel == 3) {
									if (this.entities[i][entityKind]==1) {
										if (this.entities[i][entityFrame] / 3 % 2 >= 1) {
											this.playerAction = 8;
											this.invulnerableTimer = 20;
											this.health -= this.entities[i][entityDamage];
											this.entities[i][entityFrame] = 0;
										}
									}else if (this.entities[i][entityKind]==2) {
										// Kind 2 hits when frame / 3 % 3 is 2, i.e. frames 6..8 of
										// each 9.
										if (this.entities[i][entityFrame] / 3 % 3 + 6 >= 8) {
											this.playerAction = 8;
											this.invulnerableTimer = 20;
											this.health -= this.entities[i][entityDamage];
											this.entities[i][entityFrame] = 0;
										}
									}else if (this.entities[i][entityKind]==3) {
										// frame / 3 % 1 is always 0, so this test always holds,
										// and kind 3 hurts on every contact tick that the
										// invulnerability timer allows.
										if (this.entities[i][entityFrame] / 3 % 1 + 4 >= 4) {
											this.playerAction = 8;
											this.invulnerableTimer = 20;
											this.health -= this.entities[i][entityDamage];
											this.entities[i][entityFrame] = 0;
										}
									}
								}else if (currentLevel==4){
									if (this.entities[i][entityKind]==1) {
										if (this.entities[i][entityFrame] / 3 % 2 + 4 >= 5) {
											this.playerAction = 8;
											this.invulnerableTimer = 20;
											this.health -= this.entities[i][entityDamage];
											this.entities[i][entityFrame] = 0;
										}
									}else if (this.entities[i][entityKind]==2) {
										if (this.entities[i][entityFrame] / 3 % 3 + 6 >= 8) {
											this.playerAction = 8;
											this.invulnerableTimer = 20;
											this.health -= this.entities[i][entityDamage];
											this.entities[i][entityFrame] = 0;
										}
									}else if (this.entities[i][entityKind]==3) {
										if (this.entities[i][entityFrame] / 3 % 1 + 4 >= 4) {
											this.playerAction = 8;
											this.invulnerableTimer = 20;
											this.health -= this.entities[i][entityDamage];
											this.entities[i][entityFrame] = 0;
										}
									}
								}
							}
						} else {
							// Out of contact, an enemy walks. If the player's left or right edge
							// is inside its patrol range and the player's middle (y + 45) is
							// inside its height, it first steps toward the player. That step also
							// sets its facing, so inside its bounds the patrol step that follows
							// goes the same way, covering twice its speed.
							this.entities[i][entityState] = 0;
							// 角色进入怪物活动范围时，怪物向角色靠近
							if (this.alive && this.entities[i][entityActive] == 1 && (this.playerX > this.entities[i][entityMinX] && this.playerX < this.entities[i][entityMaxX] && this.playerY + 30 + 15 < this.entities[i][entityY] && this.playerY + 30 + 15 > this.entities[i][entityY] - this.entities[i][entityHeight]
									|| this.playerX + 70 > this.entities[i][entityMinX] && this.playerX + 70 < this.entities[i][entityMaxX] && this.playerY + 30 + 15 < this.entities[i][entityY] && this.playerY + 30 + 15 > this.entities[i][entityY] - this.entities[i][entityHeight])) {
								if (this.playerX + 70 < this.entities[i][entityX]) {
									this.entities[i][entityFacing] = 0;
									this.entities[i][entityX] -= this.entities[i][entitySpeed];
								} else if (this.playerX > this.entities[i][entityX]) {
									this.entities[i][entityFacing] = 1;
									this.entities[i][entityX] += this.entities[i][entitySpeed];
								}
							}
							this.updateEntity(i);
						}

						// 接触中的怪物已在上面结算过箭雨和吐息，不再重复伤害
						if (!hit && this.playerAction == 6) {
							this.updateArrowRainHit(i);
						}

						if (!hit && this.playerAction == 7) {
							this.updateFireBreathHit(i);
						}
					} else if (this.entities[i][entityActive] == 1 && !this.alive) {
						// While the player is dead, enemies drop back to walking.
						this.entities[i][entityState] = 0;
						this.updateEntity(i);
					}

					//第一条出口
					if (this.currentLevel == 0) {
						// Level 0's exit opens when row 12, the kind 2 enemy, dies. Once the exit
						// light has run 20 ticks, the player advances by reaching x + 70 >= 1900
						// with feet above y 120.
						if (i == 12 && this.entities[i][entityActive] == 0) {
							this.exitTriggered = true;
							if (this.exitTriggered && this.exitTriggerTimer >= 20) {
								if (this.playerX + 70 >= 1900 && this.playerY + 60 < 120) {
									++this.currentLevel;
									this.levelNeedsLoad = true;
								}

								this.exitTriggerTimer = 20;
							}
						}
						//第二条出口
					} else if (this.currentLevel == 1) {
						// Level 1 advances as soon as the player's right edge reaches x 1900.
						if (this.playerX + 70 >= 1900) {
							++this.currentLevel;
							this.levelNeedsLoad = true;
						}
						//第三条出口
					} else if (this.currentLevel == 2) {
						// Level 2's exit opens when row 9 dies; the player then leaves at the far
						// left (x <= 10) below y 550.
						if (i == 9 && this.entities[i][entityActive] == 0) {
							this.exitTriggered = true;
							if (this.exitTriggered && this.exitTriggerTimer >= 20) {
								if (this.playerX <= 10 && this.playerY + 60 > 550) {
									++this.currentLevel;
									this.levelNeedsLoad = true;
								}

								this.exitTriggerTimer = 20;
							}
						}

					} else if (currentLevel == 3) {
						// Level 3 advances at x 864 or more with the feet above y 120.
						if (this.playerX >= 864 && this.playerY + 60 < 120) {
							++this.currentLevel;
							this.levelNeedsLoad = true;
						}
					}else if (currentLevel==4){
						// The final level ends when row 1, the 1000 hp walker, dies. Rows 2 and 3
						// are deactivated and so leave drops, and after 50 ticks the ending text
						// is drawn here over a black screen.
						if (i==1&&this.entities[i][entityActive] == 0){
							this.entities[2][entityActive]=0;
							this.entities[3][entityActive]=0;
							++this.endingTimer;
							if (this.endingTimer>=50){
								this.endingShown = true;

								//显示结束画面
								g.setColor(0);
								g.fillRect(0, 0, 240, 320);
								try {
									g.setColor(2945724);//颜色
									g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

									if(endingLines == null) {
										endingLines = new String[]{"游戏结束", "", "女魃经过不懈的", "努力，终于打败", "了亡灵炎帝的孙", "子蚩尤和蚩尤联", "合起来的风伯、", "雨师和夸父等部", "族。" };
									}
									// The text starts at y 300 and rises 1 px per tick. With 9
									// lines it is gone once scrollIndex reaches 300 + 180 = 480,
									// and the run loop is then told to stop.
									if (300-scrollIndex+endingLines.length*20>0){
										for (int line=0;line<endingLines.length;line++){
											g.setColor(2945724);//颜色
											g.drawString(endingLines[line], 120, 300-scrollIndex+20*line, Graphics.HCENTER | Graphics.TOP);
										}
										scrollIndex++;
									}else{
										scrollIndex=0;
										exitRequested = true;
									}

									// A black strip over the top 30 px hides lines as they scroll
									// out.
									g.setColor(0);
									g.fillRect(0, 0, 240, 30);//遮住游戏故事显示的开始

								} catch(Exception e) {

								}
							}
						}
					}
				}
			}

			for (int i = 0; i < this.itemDrops.length; ++i) {
				// A drop is collected when the player's point (x + 35, y + 55) lies inside the 15
				// x 15 box above its anchor; the slot is then freed.
				if (this.itemDrops[i][2] != -1 && this.alive && this.playerX + 35 > this.itemDrops[i][0] && this.playerX + 35 < this.itemDrops[i][0] + 15 && this.playerY + 55 > this.itemDrops[i][1] - 15 && this.playerY + 55 < this.itemDrops[i][1]) {
					switch (this.itemDrops[i][2]) {
						case 0://ENERGY值+10
							this.energy += 10;
							if (this.energy > this.energyMax) {
								this.energy = this.energyMax;
							}
							break;
						case 1://HP值恢复满
							this.health = this.healthMax;
							break;
						case 2://HP值+40
							this.health += 40;
							if (this.health >= this.healthMax) {
								this.health = this.healthMax;
							}
							break;
						case 3://ENERGY值恢复满
							this.energy = this.energyMax;
							break;
						case 4://LIFE+1
							++this.lives;
					}

					this.itemDrops[i][2] = -1;
				}
			}
		} else if (this.gameState == 2) {// 音效
			// Up and down toggle between the two options, and select starts or stops the music and
			// returns to the menu.
			this.storyVisible = false;
			switch (this.pendingKey) {
				case -1:// 上
					--this.musicSelection;
					if (this.musicSelection < 0) {
						this.musicSelection = 1;
					}

					this.pendingKey = 100;
					return;
				case -2:// 下
					++this.musicSelection;
					if (this.musicSelection > 1) {
						this.musicSelection = 0;
					}

					this.pendingKey = 100;
					return;
				case -5:// 中
					switch (this.musicSelection) {
						case 0:
							try {
								this.bgmPlayer.start();
							} catch (Exception ex) {
							}

							this.gameState = 0;
							this.pendingKey = 100;
							return;
						case 1:
							try {
								this.bgmPlayer.stop();
							} catch (Exception ex) {
							}

							this.gameState = 0;
							pendingKey = 100;
						default:
							return;
					}
			}
		} else if (this.gameState == 3) {
			// Right and left turn pages within 0..helpPageCount - 1, and select returns to the
			// menu.
			this.storyVisible = false;
			switch (this.pendingKey) {
				case -4:
					if (this.scrollIndex < this.helpPageCount - 1) {
						++this.scrollIndex;
					}

					this.pendingKey = 100;
					break;
				case -3:
					if (this.scrollIndex > 0) {
						--this.scrollIndex;
					}

					this.pendingKey = 100;
			}

			if (this.pendingKey == -5) {
				this.gameState = 0;
				this.pendingKey = 100;
			}
		} else {
			// About waits for select; gameState 5 needs no input, since paint exits on it.
			if (this.gameState == 4) {
				this.storyVisible = false;
				if (this.pendingKey == -5) {
					this.gameState = 0;
					this.pendingKey = 100;
				}
			} else if (this.gameState == 5) {
				this.storyVisible = false;
			} else if (this.gameState == 7) {
				// Game over is shown for 11 ticks, then the game resets to the menu at level 0.
				// Lives are left as they are; the next level 0 load restores them to 3.
				++this.scrollIndex;
				if(scrollIndex>10){
					this.gameState=0;
					this.currentLevel = 0;
					this.continueAvailable = true;
					this.levelNeedsLoad = true;

					for (int i = 0; i < this.itemDrops.length; ++i) {
						this.itemDrops[i][2] = -1;
					}
					storyVisible = false;
					lastTickTime = 0L;
					frameCounter = 0;
					exitTriggered = false;
					exitTriggerTimer = 0;
					levelIntroActive = false;
					// Clearing tileMap stops paint from drawing the old level until the next load.
					tileMap = null;
					alive = true;

					scrollIndex = 0;
				}
			}
		}
	}

	/**
	 * Runs one frame. It clears the screen, performs any pending level load, calls updateState,
	 * then draws according to gameState, with the story and level intro layered on top. Loading
	 * happens inside paint, so the frame stalls while images load.
	 */
	protected final void paint(Graphics g) {
		g.setClip(0, 0, 240, 320);
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, 240, 320);
		// Loading takes two paints. The first shows the loading text and returns, so the text is
		// on screen before the second paint's blocking image loads.
		if (levelNeedsLoad && this.gameState == 1) {
			g.setColor(0);
			g.setClip(0, 0, 240, 320);
			g.fillRect(0, 0, 240, 320);//显示关卡过渡覆盖画面
			g.setColor(255, 255, 0);
			g.drawString("加载中............", 120, 160, Graphics.HCENTER | Graphics.TOP);
			if (loadPhase==0){
				// 先显示一帧加载画面，下一帧再加载资源
				loadPhase=1;
				return;
			}
			// Per-level timers are reset so the exit logic and the intro start fresh.
			levelNeedsLoad = false;
			lastTickTime = 0L;
			frameCounter = 0;
			exitTriggered = false;
			exitTriggerTimer = 0;
			if (loadPhase==0){
				loadPhase=1;
			}else{
				// Drops from the previous level are cleared before the new tables are built.
				if (this.itemDrops != null) {
					for (int i = 0; i < this.itemDrops.length; ++i) {
						this.itemDrops[i][0] = 0;
						this.itemDrops[i][1] = 0;
						this.itemDrops[i][2] = -1;
					}
				}

				// Player, HUD and effect images are shared by all levels and load only while still
				// null, so later loads skip them.
				try {
					int i;
					for (i = 0; i < 8; ++i) {
						if (this.playerRunImages[i] == null) {
							this.playerRunImages[i] = Image.createImage("/r" + (i + 1) + ".png");
						}
					}

					for (i = 0; i < 8; ++i) {
						if (this.playerIdleImages[i] == null) {
							this.playerIdleImages[i] = Image.createImage("/s" + (i + 1) + ".png");
						}
					}

					for (i = 0; i < 4; ++i) {
						if (this.playerJumpImages[i] == null) {
							this.playerJumpImages[i] = Image.createImage("/j" + (i + 1) + ".png");
						}
					}

					for (i = 0; i < 3; ++i) {
						if (this.heroImages[i] == null) {
							this.heroImages[i] = Image.createImage("/hero" + (i + 1) + ".png");
						}
					}

					for (i = 0; i < 8; ++i) {
						if (this.attackLeftImages[i] == null) {
							this.attackLeftImages[i] = Image.createImage("/attack_left_" + (i + 1) + ".png");
						}

						if (this.attackRightImages[i] == null) {
							this.attackRightImages[i] = Image.createImage("/attack_right_" + (i + 1) + ".png");
						}
					}

					for (i = 0; i < 10; ++i) {
						if (this.fireAnimations[i] == null) {
							this.fireAnimations[i] = Image.createImage("/fire_" + (i + 1) + ".png");
						}
					}

					for (i = 0; i < 6; ++i) {
						if (this.effectImages[i] == null) {
							this.effectImages[i] = Image.createImage("/x" + (i + 1) + ".png");
						}
					}

					try {
						if (this.bgmPlayer == null) {
							// The music player is created once; a loop count of -1 repeats it
							// endlessly.
							this.bgmPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/bg.mid"), "audio/midi");
							this.bgmPlayer.setLoopCount(-1);
						}
					} catch (Exception ex) {
					}
				} catch (IOException ex) {
					ex.printStackTrace();
				}

				// Each level branch places the player and camera, and allocates fresh arrays for
				// its own tiles, enemies and props, which drops the previous level's images. It
				// then loads them, reads the map, and builds its exit, platform, drop and entity
				// tables.
				if (this.currentLevel == 0) {
					this.playerX = 0;
					this.playerY = 372;
					this.health = this.healthMax;
					if (this.lives<=3){
						this.lives = 3;
					}

					this.energy = this.energyMax;
					this.cameraX = 0;
					this.cameraY = 160;
					this.bossImages = new Image[28];
					this.tileImages = new Image[60];
					this.enemyImagesLeft = new Image[12];
					this.enemyImagesRight = new Image[12];
					this.thornImages = new Image[4];
					this.propImages = new Image[5];
					this.decorImages = new Image[7];

					try {
						if (this.backgroundTile == null) {
							this.backgroundTile = Image.createImage("/f0.png");
						}

						if (this.backgroundTileAlt == null) {
							this.backgroundTileAlt = Image.createImage("/b0_1.png");
						}

						int i;
						for (i = 0; i < 7; ++i) {
							if (this.decorImages[i] == null) {
								this.decorImages[i] = Image.createImage("/light" + i + ".png");
							}
						}

						for (i = 0; i < 60; ++i) {
							if (this.tileImages[i] == null) {
								this.tileImages[i] = Image.createImage("/di1_" + (i + 1) + ".png");
							}
						}

						for (i = 0; i < 12; ++i) {
							if (this.enemyImagesLeft[i] == null) {
								this.enemyImagesLeft[i] = Image.createImage("/enemy1_left_" + (i + 1) + ".png");
							}
						}

						for (i = 0; i < 12; ++i) {
							if (this.enemyImagesRight[i] == null) {
								this.enemyImagesRight[i] = Image.createImage("/enemy1_right_" + (i + 1) + ".png");
							}
						}

						for (i = 0; i < 4; ++i) {
							if (this.thornImages[i] == null) {
								this.thornImages[i] = Image.createImage("/enemy1_thorn_" + (i + 1) + ".png");
							}
						}

						for (i = 0; i < 5; ++i) {
							if (this.propImages[i] == null) {
								this.propImages[i] = Image.createImage("/prop_" + (i + 1) + ".png");
							}
						}

						for (i = 0; i < 28; ++i) {
							if (this.bossImages[i] == null) {
								this.bossImages[i] = Image.createImage("/xiaoboss" + (i + 1) + ".png");
							}
						}

						// The map file must hold rows * columns bytes (1600 for level 0).
						this.loadTileMap("/d.dat");
					} catch (IOException ex) {
						ex.printStackTrace();
					}

					//第一关中的出口坐标
					this.exitPoints = new short[][]{{960, 288}, {598, 120}, {1222, 120}, {1848, 23}};
					//第一关中的移动坐标
					this.movingPlatforms = new short[][]{{0, 48, 1632, 168, 168, 48}};
					//第一关中创建道具图片的坐标
					this.itemDrops = new int[][]{{0, 0, -1}, {0, 0, -1}, {0, 0, -1}, {0, 0, -1}, {0, 0, -1}};
					//第一关中怪物的坐标
					this.entities = new short[][]{{0, 1, 1272, 432, 0, 33, 0, 0, 100, 0, 40, 0, 30, 0, 0}, {0, 1, 620, 216, 0, 33, 0, 0, 100, 0, 40, 0, 30, 0, 0}, {1, 1, 800, 384, 3, 38, 940, 800, 100, 0, 10, 0, 44, 0, 0}, {1, 1, 140, 264, 2, 38, 260, 140, 100, 0, 10, 0, 44, 0, 0}, {1, 1, 180, 96, 2, 38, 310, 180, 100, 0, 10, 0, 44, 0, 0}, {1, 1, 480, 216, 1, 38, 620, 480, 100, 0, 10, 0, 44, 0, 0}, {1, 1, 750, 216, 2, 38, 960, 750, 100, 0, 10, 0, 44, 0, 0}, {1, 1, 1100, 216, 2, 38, 1360, 1100, 100, 0, 10, 0, 44, 0, 0}, {1, 1, 1246, 312, 3, 38, 1400, 1246, 100, 0, 10, 0, 44, 0, 0}, {1, 1, 1680, 384, 3, 38, 1880, 1680, 100, 0, 10, 0, 44, 0, 0}, {1, 1, 1610, 192, 1, 38, 1760, 1610, 100, 0, 10, 0, 44, 0, 0}, {1, 1, 480, 600, 1, 38, 600, 480, 100, 0, 10, 0, 44, 0, 0}, {2, 1, 1723, 96, 2, 38, 1780, 1723, 500, 0, 15, 0, 44, 0, 0}};
					// In the table above, rows 0 and 1 are thorns and row 12 is the kind 2 enemy
					// that opens the exit. Row {1, 1, 800, 384, 3, 38, 940, 800, 100, 0, 10, 0,
					// 44, 0, 0} is a walker at x 800 with its feet at y 384: speed 3, 38 px wide,
					// patrolling 800..940, with 100 hp and 10 damage, 44 px tall.
					this.lastThornIndex = 1;

					// The column indices are set to the same layout on every load.
					this.entityKind = 0;
					this.entityActive = 1;

					this.entityX = 2;
					this.entityY = 3;
					this.entitySpeed = 4;
					this.entityWidth = 5;
					this.entityMaxX = 6;
					this.entityMinX = 7;
					this.entityHp = 8;
					this.entityFacing = 9;
					this.entityDamage = 10;
					this.entityState = 11;
					this.entityHeight = 12;
					this.entityFrame = 13;
					this.entityDropFlag = 14;
					// Only the first level opens with the background story; the others open with
					// the title intro.
					storyVisible = true;

				} else if (this.currentLevel == 1) {
					//第二关中角色的坐标
					this.playerX = 0;
					// Level 1 reuses the drop slots cleared above and needs no exit or platform
					// table.
					this.playerY = 154;
					this.health = this.healthMax;
					this.energy = this.energyMax;
					this.cameraX = 0;
					this.cameraY = -32;
					this.bossImages = new Image[28];
					this.tileImages = new Image[30];
					this.enemyImagesLeft = new Image[5];
					this.enemyImagesRight = new Image[5];
					this.thornImages = new Image[4];
					this.propImages = new Image[5];
					try {
						if (this.backgroundTile == null) {
							this.backgroundTile = Image.createImage("/f0.png");
						}

						if (this.backgroundTileAlt == null) {
							this.backgroundTileAlt = Image.createImage("/b0_1.png");
						}

						for (int i = 0; i < 30; ++i) {
							if (this.tileImages[i] == null) {
								this.tileImages[i] = Image.createImage("/di2_" + (i + 1) + ".png");
							}
						}
						int i;
						for (i = 0; i < 28; ++i) {
							if (this.bossImages[i] == null) {
								this.bossImages[i] = Image.createImage("/xiaoboss" + (i + 1) + ".png");
							}
						}
						for (i = 0; i < 4; ++i) {
							if (this.thornImages[i] == null) {
								this.thornImages[i] = Image.createImage("/enemy1_thorn_" + (i + 1) + ".png");
							}
						}
						for (i = 0; i < 5; ++i) {
							if (this.propImages[i] == null) {
								this.propImages[i] = Image.createImage("/prop_" + (i + 1) + ".png");
							}
						}
						for (i = 0; i < 5; ++i) {
							if (this.enemyImagesLeft[i] == null) {
								this.enemyImagesLeft[i] = Image.createImage("/bianfuleft" + i + ".png");
							}
						}
						for (i = 0; i < 5; ++i) {
							if (this.enemyImagesRight[i] == null) {
								this.enemyImagesRight[i] = Image.createImage("/bianfuright" + i + ".png");
							}
						}

						this.loadTileMap("/d1.dat");
					} catch (Exception ex) {
					}
					//第二关中怪物的坐标
					this.entities = new short[][]{{0, 1, 380, 168, 0, 33, 0, 0, 100, 0, 40, 0, 30, 0, 0}, {0, 1, 652, 120, 0, 33, 0, 0, 100, 0, 40, 0, 30, 0, 0}, {0, 1, 818, 192, 0, 33, 0, 0, 100, 0, 40, 0, 30, 0, 0}, {1, 1, 360, 150, 2, 40, 540, 360, 100, 0, 20, 0, 36, 0, 0}, {1, 1, 420, 150, 2, 40, 600, 420, 100, 0, 20, 0, 36, 0, 0}, {1, 1, 1460, 230, 1, 40, 1640, 1460, 100, 0, 20, 0, 36, 0, 0}, {2, 1, 1760, 192, 2, 42, 1860, 1760, 500, 0, 25, 0, 60, 0, 0}, {2, 1, 1180, 240, 2, 42, 1340, 1180, 500, 0, 25, 0, 60, 0, 0}, {2, 1, 1320, 240, 3, 42, 1420, 1320, 500, 0, 25, 0, 60, 0, 0}, {2, 1, 940, 192, 3, 42, 1020, 940, 500, 0, 25, 0, 60, 0, 0}, {2, 1, 980, 192, 3, 42, 1090, 960, 500, 0, 25, 0, 60, 0, 0}, {2, 1, 360, 168, 1, 42, 400, 360, 500, 0, 25, 0, 60, 0, 0}, {2, 1, 120, 216, 2, 42, 260, 120, 500, 0, 25, 0, 60, 0, 0}};
					// Rows 0..2 are thorns here, the rest are walkers and kind 2 enemies, and the
					// exit needs no kill.
					this.lastThornIndex = 2;

					this.entityKind = 0;
					this.entityActive = 1;
					this.entityX = 2;
					this.entityY = 3;
					this.entitySpeed = 4;
					this.entityWidth = 5;
					this.entityMaxX = 6;
					this.entityMinX = 7;
					this.entityHp = 8;
					this.entityFacing = 9;
					this.entityDamage = 10;
					this.entityState = 11;
					this.entityHeight = 12;
					this.entityFrame = 13;
					this.entityDropFlag = 14;
					levelIntroActive = true;

				} else if (this.currentLevel == 2) {
					this.itemDrops = new int[][]{{0, 0, -1}, {0, 0, -1}, {0, 0, -1}, {0, 0, -1}, {0, 0, -1}};//创建道具图片的坐标
					this.playerX = 48;//第三关中角色的坐标
					this.playerY = 108;
					this.health = this.healthMax;
					this.energy = this.energyMax;
					this.cameraX = 0;
					this.cameraY = 0;
					this.bossImages = new Image[28];
					this.tileImages = new Image[54];
					this.enemyImagesLeft = new Image[5];
					this.enemyImagesRight = new Image[5];
					this.thornImages = new Image[4];
					this.propImages = new Image[5];
					this.decorImages = new Image[4];
					try {
						if (this.backgroundTile == null) {
							this.backgroundTile = Image.createImage("/f0.png");
						}

						if (this.backgroundTileAlt == null) {
							this.backgroundTileAlt = Image.createImage("/b0_1.png");
						}

						int i;
						for (i = 0; i < 54; ++i) {
							if (this.tileImages[i] == null) {
								this.tileImages[i] = Image.createImage("/di3_" + (i + 1) + ".png");
							}
						}

						try {
							for (i = 0; i < 4; ++i) {
								if (this.decorImages[i] == null) {
									this.decorImages[i] = Image.createImage("/light" + (i + 3) + ".png");
								}
							}
						} catch (Exception ex) {
						}

						for (i = 0; i < 28; ++i) {
							if (this.bossImages[i] == null) {
								this.bossImages[i] = Image.createImage("/xiaoboss" + (i + 1) + ".png");
							}
						}

						for (i = 0; i < 4; ++i) {
							if (this.thornImages[i] == null) {
								this.thornImages[i] = Image.createImage("/enemy1_thorn_" + (i + 1) + ".png");
							}
						}

						for (i = 0; i < 5; ++i) {
							if (this.propImages[i] == null) {
								this.propImages[i] = Image.createImage("/prop_" + (i + 1) + ".png");
							}
						}

						for (i = 0; i < 5; ++i) {
							if (this.enemyImagesLeft[i] == null) {
								this.enemyImagesLeft[i] = Image.createImage("/bianfuleft" + i + ".png");
							}
						}

						for (i = 0; i < 5; ++i) {
							if (this.enemyImagesRight[i] == null) {
								this.enemyImagesRight[i] = Image.createImage("/bianfuright" + i + ".png");
							}
						}

						this.loadTileMap("/d2.dat");
					} catch (Exception ex) {
					}
					//第三关中出口的坐标
					this.exitPoints = new short[][]{{-1, -1}, {-1, -1}, {-1, -1}, {40, 504}};
					//第三关中移动平台的坐标
					this.movingPlatforms = new short[][]{{0, 48, 168, 610, 610, 550}};

					//第三关中怪物的坐标
					this.entities = new short[][]{{0, 1, 360, 192, 0, 33, 0, 0, 100, 0, 40, 0, 30, 0, 0}, {0, 1, 408, 576, 0, 33, 0, 0, 100, 0, 40, 0, 30, 0, 0}, {1, 1, 300, 300, 1, 40, 120, 30, 200, 0, 20, 0, 36, 0, 0}, {1, 1, 640, 300, 2, 40, 700, 640, 200, 0, 20, 0, 36, 0, 0}, {1, 1, 630, 560, 2, 40, 700, 630, 200, 0, 20, 0, 36, 0, 0}, {1, 1, 40, 240, 1, 40, 120, 40, 200, 0, 20, 0, 36, 0, 0}, {1, 1, 300, 180, 2, 40, 460, 300, 200, 0, 20, 0, 36, 0, 0}, {1, 1, 400, 440, 2, 40, 500, 400, 200, 0, 20, 0, 36, 0, 0}, {1, 1, 300, 560, 3, 40, 420, 300, 200, 0, 20, 0, 36, 0, 0}, {2, 1, 284, 576, 3, 42, 360, 284, 500, 0, 25, 0, 60, 0, 0}};
					// Rows 0 and 1 are thorns; row 9, the kind 2 enemy, must die before the exit
					// at x 40 opens.
					this.lastThornIndex = 1;
					this.entityKind = 0;
					this.entityActive = 1;
					this.entityX = 2;
					this.entityY = 3;
					this.entitySpeed = 4;
					this.entityWidth = 5;
					this.entityMaxX = 6;
					this.entityMinX = 7;
					this.entityHp = 8;
					this.entityFacing = 9;
					this.entityDamage = 10;
					this.entityState = 11;
					this.entityHeight = 12;
					this.entityFrame = 13;
					this.entityDropFlag = 14;
					levelIntroActive = true;

				} else if(this.currentLevel==3){
					this.playerX = 865;//第四关动态角色的坐标
					this.playerY = 396;
					this.health = this.healthMax;
					this.energy = this.energyMax;
					// The camera starts at x 720 while the player starts at 865, 145 px into the
					// screen.
					this.cameraX = 720;
					this.cameraY = 180;
					this.bossImages = new Image[28];
					this.tileImages = new Image[60];
					this.enemyImagesLeft = new Image[5];
					this.enemyImagesRight = new Image[5];
					this.thornImages = new Image[4];
					this.propImages = new Image[5];
					this.guardImages = new Image[5];
					// The light images are not drawn from level 3 on, so the array is released.
					if(this.decorImages!=null){
						this.decorImages =null;
					}
					try {
						if (this.backgroundTile == null) {
							this.backgroundTile = Image.createImage("/f0.png");
						}
						if (this.backgroundTileAlt == null) {
							this.backgroundTileAlt = Image.createImage("/b0_1.png");
						}
						for (int i = 0; i < 60; ++i) {
							if (this.tileImages[i] == null) {
								this.tileImages[i] = Image.createImage("/di4_" + (i + 1) + ".png");
							}
						}
						for ( int i = 0; i < 28; ++i) {
							if (this.bossImages[i] == null) {
								this.bossImages[i] = Image.createImage("/xiaoboss" + (i + 1) + ".png");
							}
						}
						for ( int i = 0; i < 4; ++i) {
							if (this.thornImages[i] == null) {
								this.thornImages[i] = Image.createImage("/enemy1_thorn_" + (i + 1) + ".png");
							}
						}
						for (int i = 0; i < 5; ++i) {
							if (this.propImages[i] == null) {
								this.propImages[i] = Image.createImage("/prop_" + (i + 1) + ".png");
							}
						}
						for (int i = 0; i < 5; ++i) {
							if (this.enemyImagesLeft[i] == null) {
								this.enemyImagesLeft[i] = Image.createImage("/bianfuleft" + i + ".png");
							}
						}
						for (int i = 0; i < 5; ++i) {
							if (this.enemyImagesRight[i] == null) {
								this.enemyImagesRight[i] = Image.createImage("/bianfuright" + i + ".png");
							}
						}
						for (int i = 0; i < 5; ++i) {
							if (this.guardImages[i] == null) {
								this.guardImages[i] = Image.createImage("/diren5_" + i + ".png");
							}
						}
						this.loadTileMap("/d3.dat");
					} catch (Exception ex) {
					}

					this.entities = new short[][]{{0, 1, 390, 240, 0, 33, 0, 0, 100, 0, 40, 0, 30, 0, 0}, {0, 1, 608, 672, 0, 33, 0, 0, 100, 0, 40, 0, 30, 0, 0}, {1, 1, 620, 442, 2, 40, 720, 620, 200, 0, 20, 0, 36, 0, 0}, {1, 1, 540, 542, 1, 40, 640, 540, 200, 0, 20, 0, 36, 0, 0}, {1, 1, 640, 542, 2, 40, 740, 640, 200, 0, 20, 0, 36, 0, 0}, {1, 1, 780, 624, 2, 40, 860, 780, 200, 0, 20, 0, 36, 0, 0}, {2, 1, 640, 168, 3, 42, 700, 640, 500, 0, 25, 0, 60, 0, 0}, {2, 1, 680, 168, 3, 42, 780, 680, 500, 0, 25, 0, 60, 0, 0}, {3, 1, 100, 336, 3, 28, 220, 100, 200, 0, 15, 0, 25, 0, 0}, {3, 1, 240, 336, 4, 28, 360, 240, 200, 0, 15, 0, 25, 0, 0}, {3, 1, 80, 600, 3, 28, 180, 80, 200, 0, 15, 0, 25, 0, 0}, {3, 1, 160, 600, 1, 28, 300, 160, 200, 0, 15, 0, 25, 0, 0}, {3, 1, 200, 480, 2, 28, 280, 200, 200, 0, 15, 0, 25, 0, 0}, {3, 1, 420, 288, 3, 28, 520, 420, 200, 0, 15, 0, 25, 0, 0},{3, 1, 120, 168, 3, 28, 220, 120, 200, 0, 15, 0, 25, 0, 0},{3, 1, 260, 96, 4, 28, 340, 260, 200, 0, 15, 0, 25, 0, 0},{3, 1, 320, 96, 1, 28, 420, 320, 200, 0, 15, 0, 25, 0, 0}};
					// Rows 0 and 1 are thorns, rows 2..5 walkers, rows 6..7 kind 2 and the rest
					// kind 3 guards; the exit needs no kill.
					this.lastThornIndex = 1;
					this.entityKind = 0;
					this.entityActive = 1;
					this.entityX = 2;
					this.entityY = 3;
					this.entitySpeed = 4;
					this.entityWidth = 5;
					this.entityMaxX = 6;
					this.entityMinX = 7;
					this.entityHp = 8;
					this.entityFacing = 9;
					this.entityDamage = 10;
					this.entityState = 11;
					this.entityHeight = 12;
					this.entityFrame = 13;
					this.entityDropFlag = 14;
					levelIntroActive = true;
				}else if(this.currentLevel==4){
					this.playerX = 0;//第五关动态角色的坐标
					this.playerY = 180;
					this.health = this.healthMax;
					this.energy = this.energyMax;
					this.cameraX = 0;
					this.cameraY = -32;
					this.bossImages = new Image[28];
					this.tileImages = new Image[60];
					this.enemyImagesLeft = new Image[6];
					this.enemyImagesRight = new Image[6];
					this.thornImages = new Image[4];
					this.propImages = new Image[5];
					this.guardImages = new Image[5];
					if(this.decorImages!=null){
						this.decorImages =null;
					}
					try {
						if (this.backgroundTile == null) {
							this.backgroundTile = Image.createImage("/f0.png");
						}
						if (this.backgroundTileAlt == null) {
							this.backgroundTileAlt = Image.createImage("/b0_1.png");
						}
						for (int i = 0; i < 60; ++i) {
							if (this.tileImages[i] == null) {
								this.tileImages[i] = Image.createImage("/di1_" + (i + 1) + ".png");
							}
						}
						for ( int i = 0; i < 28; ++i) {
							if (this.bossImages[i] == null) {
								this.bossImages[i] = Image.createImage("/xiaoboss" + (i + 1) + ".png");
							}
						}
						for ( int i = 0; i < 4; ++i) {
							if (this.thornImages[i] == null) {
								this.thornImages[i] = Image.createImage("/enemy1_thorn_" + (i + 1) + ".png");
							}
						}
						for (int i = 0; i < 5; ++i) {
							if (this.propImages[i] == null) {
								this.propImages[i] = Image.createImage("/prop_" + (i + 1) + ".png");
							}
						}
						for (int i = 0; i < 6; ++i) {
							if (this.enemyImagesLeft[i] == null) {
								this.enemyImagesLeft[i] = Image.createImage("/boss_" + i + ".png");
							}
						}
						for (int i = 0; i < 6; ++i) {
							if (this.enemyImagesRight[i] == null) {
								this.enemyImagesRight[i] = Image.createImage("/boss_r_" + i + ".png");
							}
						}
						for (int i = 0; i < 5; ++i) {
							if (this.guardImages[i] == null) {
								this.guardImages[i] = Image.createImage("/diren5_" + i + ".png");
							}
						}
						this.loadTileMap("/d4.dat");
					} catch (Exception ex) {
					}

					this.entities = new short[][]{{0, 1, 100, 240, 0, 33, 0, 0, 100, 0, 40, 0, 30, 0, 0},{1,1,640,216,4,80,740, 640, 1000, 0, 30, 0, 84, 0, 0},{2, 1, 640, 216, 3, 42, 700, 640, 500, 0, 25, 0, 60, 0, 0}, {2, 1, 680, 216, 3, 42, 780, 680, 500, 0, 25, 0, 60, 0, 0}, {3, 1, 180, 240, 3, 28, 260, 180, 200, 0, 15, 0, 25, 0, 0},{3, 1, 20, 120, 4, 28, 100, 20, 200, 0, 15, 0, 25, 0, 0},{3, 1, 110, 120, 3, 28, 220, 110, 200, 0, 15, 0, 25, 0, 0}};
					// Only row 0 is a thorn. Row 1 is the 1000 hp walker whose death ends the
					// game, and rows 2 and 3 are the kind 2 enemies removed with it.
					this.lastThornIndex = 0;
					this.entityKind = 0;
					this.entityActive = 1;
					this.entityX = 2;
					this.entityY = 3;
					this.entitySpeed = 4;
					this.entityWidth = 5;
					this.entityMaxX = 6;
					this.entityMinX = 7;
					this.entityHp = 8;
					this.entityFacing = 9;
					this.entityDamage = 10;
					this.entityState = 11;
					this.entityHeight = 12;
					this.entityFrame = 13;
					this.entityDropFlag = 14;
					levelIntroActive = true;
				}
			}
			// Set back to 0 so the next load again starts with its loading frame.
			loadPhase = 0;
		}

		// Logic runs before drawing, so the frame shows the updated state and drawHudAndPlayer can
		// end the attacks that updateState advanced.
		this.updateState(g);
		// The first splash shows for 20 ticks and the second until frameCounter reaches 40, then
		// the menu appears; System.gc is called after each image is dropped.
		if (this.gameState == -2) {
			g.setClip(0, 0, 240, 320);
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, 240, 320);//显示开始动画
			g.drawImage(this.splashImage, 120, 80, Graphics.HCENTER | Graphics.TOP);
			if (this.frameCounter >= 20) {
				this.gameState = -1;
				this.splashImage = null;
				try {
					this.splashImage = Image.createImage("/sp2.png");
				} catch (IOException ex) {
					ex.printStackTrace();
				}

				System.gc();
			}
		} else if (this.gameState == -1) {
			g.setClip(0, 0, 240, 320);
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, 240, 320);//显示介绍动画
			g.drawImage(this.splashImage, 120, 80, Graphics.HCENTER | Graphics.TOP);
			if (this.frameCounter >= 40) {
				this.gameState = 0;
				this.splashImage = null;
				System.gc();
			}
		}

		if (this.gameState == 0) {
			this.drawTitleMenu(g);
		} else if (this.gameState == 1 && this.tileMap != null && !this.storyVisible) {//判断加载的游戏场景
			if(!endingShown) {
				// Three copies of the background cover the screen as backgroundOffsetX runs from 0
				// down to minus one image width.
				g.drawImage(this.backgroundTile, this.backgroundOffsetX, 0, 0);
				g.drawImage(this.backgroundTile, this.backgroundOffsetX + this.backgroundTile.getWidth(), 0, 0);
				g.drawImage(this.backgroundTile, this.backgroundOffsetX + (this.backgroundTile.getWidth() << 1), 0, 0);
			}
			int i;
			if (this.currentLevel == 0) {
				this.drawTileMap(g);

				// Level 0 draws lights at the first three exit points, cycling decor images 0..2
				// every 10 ticks. The exit shows image 4 until triggered, then plays 4..6 for 10
				// ticks (timer 1-4 shows 4, 5-9 shows 5, 10 shows 6) and vanishes, while the timer
				// keeps counting toward the 20 the exit check needs.
				for (i = 0; i < 4; ++i) {
					if (i < 3) {
						g.drawImage(this.decorImages[this.frameCounter / 10 % 3], this.exitPoints[i][0] - this.cameraX, this.exitPoints[i][1] - this.cameraY, 0);
					} else if (i == 3) {
						if (!this.exitTriggered) {
							g.drawImage(this.decorImages[4], this.exitPoints[i][0] - this.cameraX, this.exitPoints[i][1] - this.cameraY, 0);
						} else {
							++this.exitTriggerTimer;
							if (this.exitTriggerTimer <= 10) {
								g.drawImage(this.decorImages[this.exitTriggerTimer / 5 % 3 + 4], this.exitPoints[i][0] - this.cameraX, this.exitPoints[i][1] - this.cameraY, 0);
							}
						}
					}
				}

				// The platform uses decor image 3 at its current position.
				g.drawImage(this.decorImages[3], this.movingPlatforms[0][2] - this.cameraX, this.movingPlatforms[0][3] - this.cameraY, 0);
				this.drawEntities(g);
				// Level 0 thorns use their own frame counter, so the drawn spike matches the
				// damage phase; other levels animate thorns with frameCounter.
				for (i = 0; i < 2; ++i) {
					if (this.entities[i][entityKind] == 0) {
						g.drawImage(this.thornImages[this.entities[i][entityFrame] / 10 % 4], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
					}
				}

			} else if (this.currentLevel == 1) {
				this.drawTileMap(g);

				for (i = 0; i < 3; ++i) {
					if (this.entities[i][entityKind] == 0) {
						g.drawImage(this.thornImages[this.frameCounter / 10 % 4], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
					}
				}

				this.drawEntities(g);
			} else if (this.currentLevel == 2) {
				this.drawTileMap(g);

				for (i = 0; i < 3; ++i) {
					if (this.entities[i][entityKind] == 0) {
						g.drawImage(this.thornImages[this.frameCounter / 10 % 4], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
					}
				}

				this.drawEntities(g);
				// Level 2 uses decor image 0 for the platform and 1..3 for the exit light.
				g.drawImage(this.decorImages[0], this.movingPlatforms[0][2] - this.cameraX, this.movingPlatforms[0][3] - this.cameraY, 0);

				if (!this.exitTriggered) {
					g.drawImage(this.decorImages[1], this.exitPoints[3][0] - this.cameraX, this.exitPoints[3][1] - this.cameraY, 0);
				} else {
					++this.exitTriggerTimer;
					if (this.exitTriggerTimer <= 10) {
						g.drawImage(this.decorImages[this.exitTriggerTimer / 5 % 3 + 1], this.exitPoints[3][0] - this.cameraX, this.exitPoints[3][1] - this.cameraY, 0);
					}
				}
			}else if (currentLevel==3) {
				this.drawTileMap(g);

				for (i = 0; i < 3; ++i) {
					if (this.entities[i][entityKind] == 0) {
						g.drawImage(this.thornImages[this.frameCounter / 10 % 4], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
					}
				}

				this.drawEntities(g);
			}else if (currentLevel==4 && !this.endingShown) {
				this.drawTileMap(g);

				for (i = 0; i < 3; ++i) {
					if (this.entities[i][entityKind] == 0) {
						g.drawImage(this.thornImages[this.frameCounter / 10 % 4], this.entities[i][entityX] - this.cameraX, this.entities[i][entityY] - this.cameraY, Graphics.LEFT | Graphics.BOTTOM);
					}
				}

				this.drawEntities(g);
			}

			if(!this.endingShown) {
				this.drawHudAndPlayer(g);
			}

		} else if (this.gameState == 1 && !this.levelIntroActive && !this.storyVisible) {
			g.setColor(255, 255, 0);
			g.drawString("加载中............", 120, 160, Graphics.HCENTER | Graphics.TOP);
		} else if (this.gameState == 2) {
			// The sound screen draws both options, then the highlighted one, with fire icons 28 px
			// apart per option.
			g.drawImage(this.menuImagesNormal[6], 120, 119, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(this.menuImagesNormal[7], 120, 147, Graphics.HCENTER | Graphics.TOP);

			switch (this.musicSelection) {
				case 0:
					g.drawImage(this.menuImagesSelected[6], 120, 119, Graphics.HCENTER | Graphics.TOP);
					break;
				case 1:
					g.drawImage(this.menuImagesSelected[7], 120, 147, Graphics.HCENTER | Graphics.TOP);
			}

			g.drawImage(this.fireIcons[this.frameCounter / 5 % 4], 45, this.musicSelection * 28 + 117, Graphics.LEFT | Graphics.TOP);
			g.drawImage(this.fireIcons[this.frameCounter / 5 % 4], 175, this.musicSelection * 28 + 117, Graphics.LEFT | Graphics.TOP);
		} else if (this.gameState == 3) {
			this.drawHelp(g);
		} else if (this.gameState == 4) {
			this.drawAbout(g);
		} else if (this.gameState == 5) {
			// gameState 5 stops the run loop, which closes the music and destroys the MIDlet.
			this.exitRequested = true;
		}else if (this.gameState == 7) {
			g.setColor(0);
			g.fillRect(0, 0, 240, 320);
			g.setColor(255, 0, 0);
			g.drawString("GAME OVER", 120, 160, Graphics.HCENTER | Graphics.TOP);
		}

		// The story and intro are drawn last so they cover the level.
		if (this.storyVisible) {
			this.drawStory(g);
		}

		if (this.levelIntroActive) {
			this.drawLevelIntro(g);
		}

	}

	/**
	 * Loads any missing title images and keeps the music going. It draws either the press-any-key
	 * screen or, once menuStarted is set, the five rows with the selected one highlighted and fire
	 * icons beside it. Images are reloaded whenever they are null, so returning from play restores
	 * those that were freed.
	 */
	private void drawTitleMenu(Graphics g) {
		try {
			if (this.titleBackground == null) {
				this.titleBackground = Image.createImage("/mb.png");
			}

			if (this.titleDecoration == null) {
				this.titleDecoration = Image.createImage("/huawen.png");
			}

			int i;
			for (i = 0; i < 8; ++i) {
				if (this.menuImagesNormal[i] == null) {
					this.menuImagesNormal[i] = Image.createImage("/a" + i + ".png");
				}

				if (this.menuImagesSelected[i] == null) {
					this.menuImagesSelected[i] = Image.createImage("/b" + i + ".png");
				}
			}

			for (i = 0; i < 4; ++i) {
				if (this.fireIcons[i] == null) {
					this.fireIcons[i] = Image.createImage("/fire_ju_" + (i + 1) + ".png");
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		if (this.musicSelection == 0) {
			try {
				this.bgmPlayer.start();
			} catch (Exception ex) {
			}
		}
		g.drawImage(this.titleBackground, 0, 0, 0);
		g.setColor(111, 234, 249);//颜色
		g.drawString("按任意键进入", 120, 265, Graphics.HCENTER | Graphics.TOP);
		// The menu covers the title screen with black and draws the decoration.
		if (this.menuStarted) {
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, 240, 320);//画面覆盖
			g.drawImage(this.titleDecoration, 120, 188, Graphics.HCENTER | Graphics.TOP);
			if (this.continueAvailable) {
				g.drawImage(this.menuImagesNormal[0], 120, 35, Graphics.HCENTER | Graphics.TOP);
			} else {
				g.drawImage(this.menuImagesNormal[5], 120, 35, Graphics.HCENTER | Graphics.TOP);
			}
			g.drawImage(this.menuImagesNormal[1], 120, 63, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(this.menuImagesNormal[2], 120, 91, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(this.menuImagesNormal[3], 120, 119, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(this.menuImagesNormal[4], 120, 147, Graphics.HCENTER | Graphics.TOP);
			switch (this.menuIndex) {
				case 0:
					if (this.continueAvailable) {
						g.drawImage(this.menuImagesSelected[0], 120, 35, Graphics.HCENTER | Graphics.TOP);
					} else {
						g.drawImage(this.menuImagesSelected[5], 120, 35, Graphics.HCENTER | Graphics.TOP);
					}
					break;
				case 1:
					g.drawImage(this.menuImagesSelected[this.menuIndex], 120, 63, Graphics.HCENTER | Graphics.TOP);
					break;
				case 2:
					g.drawImage(this.menuImagesSelected[this.menuIndex], 120, 91, Graphics.HCENTER | Graphics.TOP);
					break;
				case 3:
					g.drawImage(this.menuImagesSelected[this.menuIndex], 120, 119, Graphics.HCENTER | Graphics.TOP);
					break;
				case 4:
					g.drawImage(this.menuImagesSelected[this.menuIndex], 120, 147, Graphics.HCENTER | Graphics.TOP);
					break;
			}

			// Icons sit at menuIndex * 28 + 25, 10 px above the top of each row's image.
			g.drawImage(this.fireIcons[this.frameCounter / 5 % 4], 45, this.menuIndex * 28 + 25, Graphics.LEFT | Graphics.TOP);
			g.drawImage(this.fireIcons[this.frameCounter / 5 % 4], 175, this.menuIndex * 28 + 25, Graphics.LEFT | Graphics.TOP);
		}
		// Once play has started, the title art and menu images 0..5 are released; 6 and 7 stay for
		// the sound screen.
		if (this.gameState == 1) {
			if (this.titleBackground != null) {
				this.titleBackground = null;
			}
			if (this.titleDecoration != null) {
				this.titleDecoration = null;
			}
			for (int i = 0;i<6;i++){
				if (this.menuImagesNormal[i] != null) {
					this.menuImagesNormal[i] = null;
				}
				if (this.menuImagesSelected[i] != null) {
					this.menuImagesSelected[i] = null;
				}
			}
			System.gc();
		}
	}

	/**
	 * Scrolls the story up 1 px per tick from y 300 with 20 px lines, so the 30 lines are gone at
	 * scrollIndex 300 + 600 = 900. The select or 5 key skips it. Either way the lines are
	 * released, scrollIndex and frameCounter are reset, and the level intro starts, so its title
	 * shows for the full introDuration.
	 */
	private void drawStory(Graphics g) {
		try {
			g.setColor(2945724);//颜色
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			if(storyLines == null) {
				storyLines = new String[]{"游戏背景", "", "上古时代，伟大", "的黄帝打败炎帝", "之后，许多诸侯", "都想拥戴他当天", "子。可是炎帝的", "孙子蚩尤不甘心", "向黄帝臣服，他", "通过巫师阿卡的", "帮忙租用了大量", "的邪恶游魂，屡", "次向黄帝部族进", "犯。蚩尤是炎帝", "的孙子，生性残", "暴好战，被百姓", "称为万魔之王。", "蚩尤通过联合了", "风伯、雨师和夸", "父等部族，又气", "势汹汹地来向黄", "帝部族进犯了。", "为了抵御蚩尤，", "黄帝特意召回了", "他的爱女“女魃", "”助战。龙战士", "“女魃”为了部", "族的存亡踏上了", "讨伐万魔之王蚩", "尤艰辛之路。" };
			}
			if (300-scrollIndex+storyLines.length*20>0){
				for (int i=0;i<storyLines.length;i++){
					g.setColor(2945724);//颜色
					g.drawString(storyLines[i], 120, 300-scrollIndex+20*i, Graphics.HCENTER | Graphics.TOP);
				}
				scrollIndex++;
				if (this.pendingKey==-5||pendingKey==KEY_NUM5){
					this.levelIntroActive = true;
					pendingKey = 100;
					storyLines = null;
					frameCounter=0;
					scrollIndex=0;
					storyVisible = false;
				}
			}else {
				levelIntroActive = true;
				scrollIndex=0;
				frameCounter=0;
				storyVisible = false;
				storyLines = null;
			}
			g.setColor(0);
			g.fillRect(0, 0, 240, 30);//遮住游戏故事显示的开始
		} catch(Exception e) {

		}
	}

	/**
	 * Shows six lines per page of the help text. helpPageCount is computed here, so before the
	 * first call it is 0 and paging forward in updateState does nothing.
	 */
	private void drawHelp(Graphics g) {
		String[] helpContent = new String[]{"游戏背景", "上古时代，伟大", "的黄帝打败炎帝", "之后，许多诸侯", "都想拥戴他当天", "子。可是炎帝的", "孙子蚩尤不甘心", "向黄帝臣服，他", "通过巫师阿卡的", "帮忙租用了大量", "的邪恶游魂，屡", "次向黄帝部族进", "犯。蚩尤是炎帝", "的孙子，生性残", "暴好战，被百姓", "称为万魔之王。", "蚩尤通过联合了", "风伯、雨师和夸", "父等部族，又气", "势汹汹地来向黄", "帝部族进犯了。", "为了抵御蚩尤，", "黄帝特意召回了", "他的爱女“女魃", "”助战。龙战士", "“女魃”为了部", "族的存亡踏上了", "讨伐万魔之王蚩", "尤艰辛之路。", "", "游戏玩法", "移动到过关点，", "即可过关，最后", "一关打败Boss", "，即可通关。", "", "操作指导", "左键和4键:左跑动", "右键和6键:右跑动", "上键和2键:跳跃", "数字5键:攻击", "右软键:呼出菜单", "数字键7:全屏箭雨", "数字键9:龙之吐息"};
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);//清空画面
		this.helpPageCount = (helpContent.length - 1) / 6 + 1;
		// scrollIndex is shared with other screens, so a leftover value is wrapped into range: 12
		// becomes (12 + 8) % 8 = 4.
		if (this.scrollIndex >= this.helpPageCount || this.scrollIndex < 0) {
			this.scrollIndex = (this.scrollIndex + this.helpPageCount) % this.helpPageCount;
		}

		// Lines sit 30 px apart from y 35, and the last page shows only the two remaining lines,
		// 42 and 43.
		int firstLine = this.scrollIndex * 6;
		byte top = 35;
		byte spacing = 30;
		drawOutlinedText(g, "游戏帮助", 120, 10);
		g.setColor(2945724);//颜色
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		for (int line = 0; line < 6 && firstLine + line < helpContent.length; ++line) {
			drawOutlinedText(g, helpContent[firstLine + line], 120, top + line * spacing);
		}

		g.setColor(255, 255, 255);
		// Both arrows are anchored at x 120, one by its left edge and one by its right, so they
		// sit either side of the centre.
		if (this.scrollIndex != 0) {
			g.drawString("<<", 120, 250, Graphics.LEFT | Graphics.TOP);
		}

		if (this.scrollIndex != this.helpPageCount - 1) {
			g.drawString(">>", 120, 250, Graphics.RIGHT | Graphics.TOP);
		}
	}

	private void drawAbout(Graphics g) {
		if (this.aboutLines == null) {
			this.aboutLines = new String[]{"", "示例游戏工作室", "某某科技", "客服电话及邮箱：", "000-00000000", "support@", "mail.example"};
		}
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);//清空画面
		drawOutlinedText(g, "关    于", 120, 30);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		for (int i = 0; i < aboutLines.length; i++) {
			drawOutlinedText(g, aboutLines[i], 120, 35 + i * 18);
		}
	}

	/**
	 * Draws s centred at x with a halo: four grey copies offset 2 px, then four near-white copies
	 * offset 1 px, then the dark text on top. The order matters, since each layer covers the one
	 * before. The colour is left set to the text colour.
	 */
	private static void drawOutlinedText(Graphics g, String s, int x, int y) {
		g.setColor(0x918f8f);
		g.drawString(s, x - 2, y, Graphics.HCENTER | Graphics.TOP);
		g.drawString(s, x + 2, y, Graphics.HCENTER | Graphics.TOP);
		g.drawString(s, x, y - 2, Graphics.HCENTER | Graphics.TOP);
		g.drawString(s, x, y + 2, Graphics.HCENTER | Graphics.TOP);
		g.setColor(0xfdf9f9);
		g.drawString(s, x - 1, y, Graphics.HCENTER | Graphics.TOP);
		g.drawString(s, x + 1, y, Graphics.HCENTER | Graphics.TOP);
		g.drawString(s, x, y - 1, Graphics.HCENTER | Graphics.TOP);
		g.drawString(s, x, y + 1, Graphics.HCENTER | Graphics.TOP);
		g.setColor(36,31,32);//文字颜色
		g.drawString(s, x, y, Graphics.HCENTER | Graphics.TOP);
	}

	//所有关里的标题和标题动画
	private void drawLevelIntro(Graphics g) {
		// For introDuration ticks after the reset, the screen is black with the level number and
		// name. After that, four black bars at introStep spacing shrink by 4 px per tick (120 - 4
		// * scrollIndex). They cover the screen until their width drops under 60 at scrollIndex
		// 16, and at 22 the intro ends and scrollIndex is reset.
		if (this.frameCounter <= this.introDuration) {
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, 240, 320);//清空它
			g.setColor(255, 255, 0);//颜色
			if (this.currentLevel == 0) {
				g.drawString("第一关", 120, 160, Graphics.HCENTER | Graphics.TOP);
				g.drawString("阴风回廊", 120, 160 + this.titleOffset, Graphics.HCENTER | Graphics.TOP);
			} else if (this.currentLevel == 1) {

				g.drawString("第二关", 120, 160, Graphics.HCENTER | Graphics.TOP);
				g.drawString("痛哭围墙", 120, 160 + this.titleOffset, Graphics.HCENTER | Graphics.TOP);
			} else if (this.currentLevel == 2) {
				g.drawString("第三关", 120, 160, Graphics.HCENTER | Graphics.TOP);
				g.drawString("血色密室", 120, 160 + this.titleOffset, Graphics.HCENTER | Graphics.TOP);
			}else if (this.currentLevel == 3) {
				g.drawString("第四关", 120, 160, Graphics.HCENTER | Graphics.TOP);
				g.drawString("晦涩地下室", 120, 160 + this.titleOffset, Graphics.HCENTER | Graphics.TOP);
			}else if (this.currentLevel == 4) {
				g.drawString("第五关", 120, 160, Graphics.HCENTER | Graphics.TOP);
				g.drawString("顶楼", 120, 160 + this.titleOffset, Graphics.HCENTER | Graphics.TOP);
			}

		} else {
			g.setColor(0);
			if (this.levelIntroActive){
				scrollIndex++;
			}
			if (scrollIndex < 22) {
				// 黑色遮盖条逐渐收窄，露出游戏画面
				for (int i = 0; i < 4; i++) {
					g.fillRect(i * introStep, -20, 120 - (scrollIndex << 2), 640);
				}
			} else {
				this.levelIntroActive = false;
				scrollIndex = 0;
			}
		}
	}

	/**
	 * Reads rows * columns signed bytes from the resource into tileMap, so tile values above 127
	 * come out negative and draw as empty. If the stream ends early, readFully throws, the error
	 * is printed, and the unread cells stay 0, which is also empty.
	 */
	private void loadTileMap(String mapPath) {
		int size = this.levelDimensions[this.currentLevel][0] * this.levelDimensions[this.currentLevel][1];
		this.tileMap = new int[size];
		byte[] bytes = new byte[size];
		DataInputStream stream = new DataInputStream(this.getClass().getResourceAsStream(mapPath));

		try {
			stream.readFully(bytes);
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			try {
				stream.close();
			} catch (IOException ex) {
			}
		}

		for (int k = 0; k < size; ++k) {
			this.tileMap[k] = bytes[k];
		}
	}

	/**
	 * Tick loop on the thread the constructor starts. A tick needs 5 ms since the last one; right
	 * after a tick fewer have passed, so the loop sleeps 50 ms, which paces ticks at roughly one
	 * per 50 ms. repaint only requests the frame, and paint does the work.
	 */
	public final void run() {
		while (!this.exitRequested) {
			if (!this.paused) {
				if (System.currentTimeMillis() - this.lastTickTime >= 5L) {
					this.lastTickTime = System.currentTimeMillis();
					++this.frameCounter;
					// Wraps to 500 rather than 0, staying above the splash thresholds of 20 and
					// 40.
					if (this.frameCounter > 280000) {
						this.frameCounter = 500;
					}
					this.repaint(0, 0, 240, 320);
				} else {
					try {
						Thread.sleep(50L);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		// After the loop, the music player is closed and the MIDlet is told it is destroyed.
		try {
			if (this.bgmPlayer != null) {
				this.bgmPlayer.close();
				this.bgmPlayer = null;
				System.gc();
			}
		} catch (Exception ex) {
		}
		this.midlet.notifyDestroyed();
	}

	/**
	 * Stops ticking and the music; the catch covers a player that has not been created yet.
	 */
	public final void pause() {
		this.paused = true;
		try {
			this.bgmPlayer.stop();
		} catch (Exception ex) {
		}

	}

	/**
	 * Restarts ticking and the music.
	 */
	public final void resume() {
		this.paused = false;
		try {
			this.bgmPlayer.start();
		} catch (Exception ex) {
		}

	}

	public final void requestExit() {
		this.exitRequested = true;
	}

	/**
	 * During play, -7 returns to the menu without resetting the level, unless the story is
	 * showing. Other keys are ignored while the player is dead; otherwise the key waits in
	 * pendingKey for the next updateState.
	 */
	protected final void keyPressed(int keyCode) {
		if (keyCode == -7 && this.gameState == 1 && !this.storyVisible) {
			this.gameState = 0;
		}
		if (!alive) return;
		this.pendingKey = keyCode;
	}

	/**
	 * Releasing a key clears the pending key except for -5, 7 and 9, so melee by -5, arrow rain
	 * and fire breath finish after the key is let go. Their end code in drawHudAndPlayer clears
	 * pendingKey.
	 */
	protected final void keyReleased(int key) {
		if (-5 != pendingKey && pendingKey != KEY_NUM7 && pendingKey != KEY_NUM9)
			pendingKey = 100;
	}

	/**
	 * Touch input. On the menu, rows are hit-tested at x 68..173 in 23 px bands 28 px apart,
	 * matching the drawn rows; the first tap on a row selects it and a second tap confirms through
	 * pressCount. During play, any tap hides the story. On the sound screen a confirming tap
	 * injects -5 for updateState, and on help and about any tap returns to the menu.
	 */
	protected final void pointerPressed(int x, int y) {

		if (this.gameState == 0) {
			if (!this.menuStarted && x > 0) {
				this.menuStarted = true;
			}

			//菜单第一项：开始游戏
			if (x >= 68 && x <= 173 && y >= 35 && y <= 58) {
				if (this.menuIndex == 1 || this.menuIndex == 2 || this.menuIndex == 3 || this.menuIndex == 4) {
					this.pressCount = 0;
					++this.pressCount;
				} else {
					this.pressCount += 2;
				}

				this.menuIndex = 0;
			} else if (x >= 68 && x <= 173 && y >= 63 && y <= 86) {
				//菜单第二项：音效
				if (this.menuIndex == 0 || this.menuIndex == 2 || this.menuIndex == 3 || this.menuIndex == 4) {
					this.pressCount = 0;
					++this.pressCount;
				} else {
					this.pressCount += 2;
				}

				this.menuIndex = 1;
			} else if (x >= 68 && x <= 173 && y >= 91 && y <= 114) {
				//菜单第三项：帮助
				if (this.menuIndex == 0 || this.menuIndex == 1 || this.menuIndex == 3 || this.menuIndex == 4) {
					this.pressCount = 0;
					++this.pressCount;
				} else {
					this.pressCount += 2;
				}

				this.menuIndex = 2;
			} else if (x >= 68 && x <= 173 && y >= 119 && y <= 142) {
				//菜单第四项：关于
				if (this.menuIndex == 0 || this.menuIndex == 2 || this.menuIndex == 1 || this.menuIndex == 4) {
					this.pressCount = 0;
					++this.pressCount;
				} else {
					this.pressCount += 2;
				}

				this.menuIndex = 3;
			} else if (x >= 68 && x <= 173 && y >= 147 && y <= 170) {
				//菜单第五项：退出
				if (this.menuIndex == 0 || this.menuIndex == 2 || this.menuIndex == 3 || this.menuIndex == 1) {
					this.pressCount = 0;
					++this.pressCount;
				} else {
					this.pressCount += 2;
				}

				this.menuIndex = 4;
			}

			// A confirming tap uses the same mapping as the select key: gameState = menuIndex + 1.
			if (this.pressCount >= 2) {
				this.gameState = this.menuIndex + 1;
				if (this.gameState == 1) {
					this.continueAvailable = false;
				}

				this.pressCount = 0;
			}
		} else if (this.gameState == 1) {
			if (x > 0) {
				this.storyVisible = false;
			}
		} else if (this.gameState == 2) {
			//点击游戏音效画面
			this.storyVisible = false;
			if (x >= 68 && x <= 173 && y >= 119 && y <= 142) {
				if (this.musicSelection == 1) {
					this.pressCount = 0;
					++this.pressCount;
				} else {
					this.pressCount += 2;
				}

				this.musicSelection = 0;
				this.menuIndex = 0;
			} else if (x >= 68 && x <= 173 && y >= 147 && y <= 170) {
				if (this.musicSelection == 0) {
					this.pressCount = 0;
					++this.pressCount;
				} else {
					this.pressCount += 2;
				}

				this.musicSelection = 1;
				this.menuIndex = 0;
			}

			if (this.pressCount >= 2) {
				this.pendingKey = -5;// 与按键确认相同：开关音乐并返回菜单
				this.pressCount = 0;
			}
		} else if (this.gameState == 3) {
			++this.pressCount;
			if (this.pressCount >= 1) {
				this.gameState = 0;
				this.pressCount = 0;
			}
		} else if (this.gameState == 4) {
			++this.pressCount;
			if (this.pressCount >= 1) {
				this.gameState = 0;
				this.pressCount = 0;
			}
		}

	}

	protected final void pointerReleased(int x, int y) {
	}
}
