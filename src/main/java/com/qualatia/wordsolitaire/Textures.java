/*
 * Holds every image the game draws as public static fields, and fills them in one pass through
 * load(). load() reads WordGameActivity.mDisplayMode to choose between two sets of glyph tables
 * and between the textures-mdpi and textures-hdpi atlas images. Whole-file images become plain
 * Texture objects, while smaller images become FTexture regions of four FTexturesAtlas sheets.
 * Each sheet is created, filled and completed before the next one starts. Other code reads the
 * fields directly, so the non-array fields stay null until load() assigns them, and a second call
 * builds fresh objects for every field it sets.
 */
package com.qualatia.wordsolitaire;

import com.telrora.rokon.FTexture;
import com.telrora.rokon.FTexturesAtlas;
import com.telrora.rokon.TFontTexture;
import com.telrora.rokon.Texture;
import com.telrora.rokon.TextureManager;
import com.qualatia.wordsolitaire.activity.WordGameActivity;

public class Textures {
	
	//游戏使用纹理集
	public static FTexturesAtlas game1Atlas;
	/**
	 * game1Atlas through game4Atlas are the sheets that load() cuts FTexture regions from; each
	 * gets complete() only after its last region is built.
	 */
	public static FTexturesAtlas game2Atlas;
	public static FTexturesAtlas game3Atlas;
	public static FTexturesAtlas game4Atlas;
	
	//普通纹理
	public static Texture shade;					//阴影纹理
	public static Texture shangbiao;				//商标纹理
	public static Texture background;				//背景纹理
	public static Texture gameBackground; 			//游戏界面背景纹理
	public static Texture settingBg; 				//设置界面背景纹理
	public static Texture aboutPage; 				//About界面背景纹理
	public static Texture helpPage; 				//Help界面背景纹理
	public static Texture playBackground;			//Play界面背景纹理
	public static Texture achieveBackground; 		//Achieve界面背景纹理
	public static Texture levelBackground;			//Level界面背景纹理
	public static Texture restartBackground; 		//Restart界面背景纹理
	public static Texture campaignBackground;		//CampaignComplete界面背景纹理
	public static Texture WildFrame; 				//牌上面的框纹理
	/**
	 * mcard, magicCard and cardInPanel are the only plain Textures built with the two extra
	 * arguments 13 and 2.
	 */
	public static Texture mcard; 					//牌纹理
	public static Texture magicCard; 				//魔术牌纹理
	public static Texture cardInPanel; 				//面板中的牌纹理
	public static Texture buttonAbout; 				//关于按钮纹理
	public static Texture scoreText;					//分数纹理
	/**
	 * The array exists from class load; load() only fills slot 0 from summit_a.png and slot 1 from
	 * summit_b.png.
	 */
	public static Texture[] submit = new Texture[2];		//submit纹理
	public static Texture con;						//通关界面背景纹理
	//特殊文字风格的纹理
	public static TFontTexture mNumber; 			//数字纹理
	/**
	 * Its glyph string is 0123, four characters against the eleven of mNumber.
	 */
	public static TFontTexture mBurnFigure; 			//倒数纹理
	
	//按钮纹理
	public static FTexture buttonCampaign; 			//CAMPAIGN按钮纹理
	public static FTexture buttonBackground; 		//按钮背景纹理
	public static FTexture resume; 					//CONTINUE按钮纹理
	public static FTexture restart; 				//REPLAY按钮纹理
	public static FTexture surrender; 				//SURRENDER按钮纹理
	public static FTexture startGame; 				//开始游戏按钮纹理
	public static FTexture buttonQuickPlay;			//快速游戏按钮纹理
	public static FTexture gomain; 					//MAIN MENU按钮纹理
	public static FTexture suspend; 				//暂停按钮纹理
	public static FTexture co;

	//note行的纹理
	public static FTexture mMOVE; 					//游戏中步数纹理
	public static FTexture mTIME; 					//游戏中时间纹理
	public static FTexture mPTS; 					//游戏中分数纹理
	/**
	 * load() sets this to the same object as extra[0], card.png, rather than building a separate
	 * region.
	 */
	public static FTexture cardBackground; 			//牌的背景纹理
	public static FTexture burncard;
	/**
	 * In panelClose and the four main-menu and help button arrays, load() puts the x- prefixed
	 * image in slot 1 and the plain-named image in slot 0.
	 */
	public static FTexture[] panelClose = new FTexture[2];		//面板关闭按钮纹理
	public static FTexture[] buttonPlayNow = new FTexture[2];	//PLAY NOW按钮纹理
	public static FTexture[] buttonSettings = new FTexture[2];	//SETTINGS按钮纹理
	public static FTexture[] buttonAchieve = new FTexture[2]; 	//ACHIEVEMENTS按钮纹理
	public static FTexture[] buttonHelp = new FTexture[2]; 		//HELP按钮纹理

	//Level版块的纹理
	public static FTexture level; 					//关卡模式纹理
	public static FTexture buttonEasier; 			//简单切换按钮纹理
	public static FTexture buttonHarder; 			//复杂切换按钮纹理
	public static FTexture quick; 					//快速模式纹理
	public static FTexture conNext; 				//通关界面下一关按钮纹理

	//重新开始面板的纹理
	public static FTexture dog; 					//小狗纹理
	public static FTexture confirmRestart;			//确认重新开始按钮纹理
	public static FTexture closeRestart; 			//关闭重新开始面板按钮纹理

	//Scrore版块的纹理
	public static FTexture[] words = new FTexture[2];			//word scrore版块分数纹理
	/**
	 * Same slot rule as the button arrays: slot 1 of words, score, moves and time holds the x-
	 * prefixed image.
	 */
	public static FTexture[] score = new FTexture[2];			//score scrore版块分数纹理
	public static FTexture[] moves = new FTexture[2];			//moves scrore版块分数纹理
	public static FTexture[] time = new FTexture[2];			//time scrore版块分数纹理
	public static FTexture conReturn; 				//通关界面返回按钮纹理
	public static FTexture progress_bar1; 			//进度条纹理1
	public static FTexture progress_bar2; 			//进度条纹理2
	public static FTexture progress_bar3; 			//进度条纹理3

	//Settings版块的纹理
	public static FTexture[] musicOn = new FTexture[2];			//音乐设置按钮纹理
	/**
	 * load() stores the very same two objects as musicOn, so both switches draw on.png in slot 0
	 * and off.png in slot 1.
	 */
	public static FTexture[] soundOn = new FTexture[2];			//音效设置按钮纹理
	public static FTexture volume; 					//音量设置按钮纹理
	public static FTexture userName; 				//用户名设置按钮纹理

	//title部分的纹理
	public static FTexture[] title = new FTexture[4];			//标题纹理
	/**
	 * extra[0] is card.png, shared with cardBackground; extra[1] is nocard.png.
	 */
	public static FTexture[] extra = new FTexture[2];
	public static FTexture specialCard; 			//特殊牌纹理


	/**
	 * Must run before any field is read, since nothing else here assigns them.
	 */
	public static void load() {
		// Any mode other than DISPLAY_HDPI takes the else branch here, while the atlas branches
		// below test for DISPLAY_MDPI. Each table has five floats per glyph in glyph-string order,
		// so 0123456789- needs 55. The first value of a group is the previous first plus the
		// previous third (0, 17, 23, 37), restarting at 0 when the second value moves to 23. The
		// fifth value is the third divided by the largest third, 22 here: 17/22 = 0.77272725 for 0
		// and 22/22 = 1.0 for -.
		if (WordGameActivity.mDisplayMode == WordGameActivity.DISPLAY_HDPI) {
			//加载文字的纹理
			mNumber = new TFontTexture("number.png", "0123456789-", new float[] { 
					0.0f, 0.0f, 17.0f, 23.0f, 0.77272725f, 
					17.0f, 0.0f, 6f, 23.0f, 0.27272728f, 
					23.0f, 0.0f, 14.0f, 23.0f, 0.6363636f, 
					37.0f, 0.0f, 16.0f, 23.0f, 0.72727275f, 
					53.0f, 0.0f, 18.0f, 23.0f, 0.8181818f, 
					71.0f, 0.0f, 17.0f, 23.0f, 0.77272725f, 
					88.0f, 0.0f, 16.0f, 23.0f, 0.72727275f, 
					0.0f, 23.0f, 12.0f, 23.0f, 0.54545456f, 
					12.0f, 23.0f, 15.0f, 23.0f, 0.6818182f, 
					27.0f, 23.0f, 13.0f, 23.0f, 0.59090906f, 
					40.0f, 23.0f, 22.0f, 23.0f, 1.0f
			});
			// In this method only the two font textures are passed to TextureManager.addToActive;
			// the plain Texture and FTexture objects are not.
			TextureManager.addToActive(mNumber);
			//加载游戏中的倒数纹理
			mBurnFigure = new TFontTexture("burn-figure.png", "0123", new float[] {
					0.0f, 0.0f, 28f, 39f, 0.7777778f,
					28.0f, 0.0f, 29f, 39f, 0.8055556f,
					57.0f, 0.0f, 36f, 39f, 1.0f,
					93.0f, 0.0f, 28f, 39f, 0.7777778f
			});
			// The burn-figure table follows the same pattern with 36 as the largest third value:
			// 28/36 = 0.7777778 for 0, 29/36 = 0.8055556 for 1, and 36/36 = 1.0 for 2.
			TextureManager.addToActive(mBurnFigure);
			
		} else {
			//加载文字的纹理
			mNumber = new TFontTexture("number.png", "0123456789-", new float[] { 
					0.0f, 0.0f, 12.0f, 15.0f, 0.6666667f, 
					12.0f, 0.0f, 4.0f, 15.0f, 0.22222222f, 
					16.0f, 0.0f, 12.0f, 15.0f, 0.6666667f, 
					28.0f, 0.0f, 10f, 15f, 0.5555556f, 
					38.0f, 0.0f, 13.0f, 16.0f, 0.7222222f,
					51.0f, 0.0f, 12.0f, 15.0f, 0.6666667f,
					63.0f, 0.0f, 11.0f, 15.0f, 0.6111111f,
					0.0f, 15.0f, 8f, 15f, 0.44444445f, 
					8.0f, 15.0f, 10f, 15f, 0.5555556f, 
					18.0f, 15.0f, 9f, 15f, 0.5f, 
					27.0f, 15.0f, 18f, 15f, 1.0f
			});
			// The smaller table divides by 18, the third value for -: 12/18 = 0.6666667 for 0 and
			// 4/18 = 0.22222222 for 1. Its row restart comes at a second value of 15, and both
			// branches name the same number.png.
			TextureManager.addToActive(mNumber);
			//加载游戏中的倒数纹理
			mBurnFigure = new TFontTexture("burn-figure.png", "0123", new float[] {
					0.0f, 0.0f, 18f, 26f, 0.85714287f, 
					18.0f, 0.0f, 18f, 26f, 0.85714287f, 
					36.0f, 0.0f, 21f, 26f, 1.0f,
					57.0f, 0.0f, 18f, 26f, 0.85714287f
			});
			// Here the divisor is 21: 18/21 = 0.85714287 for 0, 1 and 3, and 21/21 = 1.0 for 2.
			// The file name matches the other branch.
			TextureManager.addToActive(mBurnFigure);
		}
		//加载阴影纹理
		shade = new Texture("shade.png");
		//加载商标纹理
		shangbiao = new Texture("name.png");
		//加载背景纹理
		background = new Texture("background.png");
		//加载游戏界面背景纹理
		gameBackground = new Texture("gameBackground.png");
		//加载设置界面背景纹理
		settingBg = new Texture("settingbg.png");
		//加载About界面背景纹理
		aboutPage = new Texture("aboutPage.png");
		//加载Help界面背景纹理
		helpPage = new Texture("helpPage.png");
		//加载Play界面背景纹理
		playBackground = new Texture("playBackground.png");
		//加载Achieve界面背景纹理
		achieveBackground = new Texture("achieveBackground.png");
		//加载Level界面背景纹理
		levelBackground = new Texture("levelBackground.png");
		//Restart界面背景纹理
		restartBackground = new Texture("restartBackground.png");
		//CampaignComplete界面背景纹理
		campaignBackground = new Texture("campaignBackground.png");
		//加载牌上面的框纹理
		WildFrame = new Texture("wildcard.png");
		//加载牌纹理
		mcard = new Texture("mcard.png", 13, 2);
		//加载魔术牌纹理
		magicCard = new Texture("magicCard.png", 13, 2);
		//加载面板中的牌纹理
		cardInPanel = new Texture("cardInPanel.png", 13, 2);
		//加载关于按钮纹理
		buttonAbout =  new Texture("game_center.png");
		//加载分数纹理
		scoreText = new Texture("score.png");
		//加载submit纹理
		submit[0] = new Texture("summit_a.png");
		submit[1] = new Texture("summit_b.png");
		//通关界面背景纹理
		con = new Texture("con-bg.png");
		
		
		// GAME1
		if (WordGameActivity.mDisplayMode == WordGameActivity.DISPLAY_MDPI) {
			//加载GAME1纹理集
			game1Atlas = new FTexturesAtlas("textures-mdpi/game1.png");
			
			//加载按钮纹理
			buttonCampaign = new FTexture("campaign.png", 207, 53, game1Atlas, 0, 1, 1);
			// The last argument steps by 64 (1, 65, 129, 193, 257, 321) and the one before it is 1
			// for the first entry of each pair, so the twelve regions run two to a row. The index
			// argument takes each value 0 to 11 once, in construction order.
			gomain = new FTexture("main-menu.png", 210, 53, game1Atlas, 1, 211, 1);
			resume = new FTexture("resume.png", 219, 56, game1Atlas, 2, 1, 65);
			music = new FTexture("music.png", 207, 53, game1Atlas, 3, 223, 65);
			sound = new FTexture("sound.png", 207, 53, game1Atlas, 4, 1, 129);
			restart = new FTexture("restart.png", 219, 56, game1Atlas, 5, 211, 129);
			buttonBackground = new FTexture("buttonBackground.png", 207, 53, game1Atlas, 6, 1, 193);
			startGame = new FTexture("startGame.png", 207, 53, game1Atlas, 7, 211, 193);
			buttonQuickPlay = new FTexture("quickPlay.png", 207, 53, game1Atlas, 8, 1, 257);
			volume = new FTexture("volume.png", 207, 53, game1Atlas, 9, 211, 257);
			surrender = new FTexture("surrender.png", 210, 54, game1Atlas, 10, 1, 321);
			userName = new FTexture("name2.png", 207, 53, game1Atlas, 11, 214, 321);
			
			game1Atlas.complete();
		} else {
			//加载GAME1纹理集
			game1Atlas = new FTexturesAtlas("textures-hdpi/game1.png");
			
			//加载按钮纹理
			buttonBackground = new FTexture("buttonBackground.png", 316, 81, game1Atlas, 0, 1, 1);
			// All twelve hdpi buttons are 316 by 81 and run three to a row. The x values 1, 320
			// and 639 step by 319 (316 plus 3), and the y values 1, 97, 193 and 289 step by 96 (81
			// plus 15). The same twelve fields as in the mdpi branch are filled, but in another
			// order and with other index values.
			resume = new FTexture("resume.png", 316, 81, game1Atlas, 1, 320, 1);
			gomain = new FTexture("main-menu.png", 316, 81, game1Atlas, 2, 639, 1);
			buttonCampaign = new FTexture("campaign.png", 316, 81, game1Atlas, 3, 1, 97);
			surrender = new FTexture("surrender.png", 316, 81, game1Atlas, 4, 320, 97);
			userName = new FTexture("name2.png", 316, 81, game1Atlas, 5, 639, 97);
			startGame = new FTexture("startGame.png", 316, 81, game1Atlas, 6, 1, 193);
			sound = new FTexture("sound.png", 316, 81, game1Atlas, 7, 320, 193);
			volume = new FTexture("volume.png", 316, 81, game1Atlas, 8, 639, 193);
			music = new FTexture("music.png", 316, 81, game1Atlas, 9, 1, 289);
			buttonQuickPlay = new FTexture("quickPlay.png", 316, 81, game1Atlas, 10, 320, 289);
			restart = new FTexture("restart.png", 316, 81, game1Atlas, 11, 639, 289);
			
			game1Atlas.complete();
		}
		
		//游戏中样式GAME2
		if (WordGameActivity.mDisplayMode == WordGameActivity.DISPLAY_MDPI) {
			//加载GAME2纹理
			game2Atlas = new FTexturesAtlas("textures-mdpi/game2.png");
			
			//加载牌纹理
			extra[0] = new FTexture("card.png", 46, 60, game2Atlas, 31, 210, 369);
			cardBackground = extra[0];
			// Over its 32 regions this sheet uses each index from 0 to 31 exactly once, but not in
			// construction order, so an index can't be read off a line's position here.
			extra[1] = new FTexture("nocard.png", 46, 40, game2Atlas, 19, 124, 225);
			specialCard = new FTexture("cat.png", 45, 57, game2Atlas, 4, 187, 49);

			burncard = new FTexture("burncard.png", 55, 50, game2Atlas, 18, 177, 209);
			//加载难度切换按钮纹理
			buttonEasier= new FTexture("choiceLeft.png", 31, 40, game2Atlas, 3, 153, 49);
			buttonHarder = new FTexture("choiceRight.png", 31, 40, game2Atlas, 12, 212, 113);
			//加载重新开始面板纹理
			dog = new FTexture("dog.png", 89, 81, game2Atlas, 9, 34, 113);
			confirmRestart = new FTexture("confirmRestart.png", 35, 32, game2Atlas, 24, 207, 273);
			closeRestart = new FTexture("closeRestart.png", 30, 34, game2Atlas, 8, 1, 97);

			//加载Note版块的纹理
			mTIME = new FTexture("button3.png", 97, 61, game2Atlas, 0, 1, 1);
			mMOVE = new FTexture("button2.png", 73, 61, game2Atlas, 21, 52, 273);
			mPTS = new FTexture("button1.png", 74, 61, game2Atlas, 16, 1, 209);
			progress_bar3 = new FTexture("progress_bar3.png", 14, 19, game2Atlas, 7, 232, 1);
			progress_bar2 = new FTexture("progress_bar2.png", 24, 12, game2Atlas, 25, 232, 33);
			progress_bar1 = new FTexture("progress_bar1.png", 90, 17, game2Atlas, 5, 1, 65);
			
			//加载Settings版块的纹理
			musicOn[0] = new FTexture("on.png", 43, 42, game2Atlas, 17, 78, 209);
			musicOn[1] = new FTexture("off.png", 40, 39, game2Atlas, 11, 169, 113);
			soundOn[0] = musicOn[0];
			soundOn[1] = musicOn[1];
			panelClose[1] = new FTexture("x-close.png", 40, 36, game2Atlas, 10, 126, 113);
			panelClose[0] = new FTexture("close.png", 40, 36, game2Atlas, 27, 207, 321);
			//加载Scrore版块的纹理
			score[0] = new FTexture("score.png", 49, 30, game2Atlas, 2, 101, 49);
			moves[0] = new FTexture("moves.png", 56, 30, game2Atlas, 13, 126, 161);
			// time[1] is set here and time[0] near the end of the branch, and score, moves and
			// words are split the same way, so all eight slots hold regions only once the branch
			// finishes.
			time[1] = new FTexture("x-time.png", 48, 30, game2Atlas, 15, 126, 193);
			
			//加载Level版块的纹理
			level = new FTexture("level.png", 128, 42, game2Atlas, 1, 101, 1);
			quick = new FTexture("quick.png", 128, 42, game2Atlas, 28, 1, 385);
			conReturn = new FTexture("con-return.png", 76, 72, game2Atlas, 23, 128, 305);
			conNext = new FTexture("con-next.png", 75, 72, game2Atlas, 29, 132, 385);
			
			//加载suspend纹理
			suspend = new FTexture("suspend.png", 63, 46, game2Atlas, 14, 185, 161);
			words[1] = new FTexture("x-word.png", 56, 30, game2Atlas, 22, 128, 273);
			words[0] = new FTexture("word.png", 56, 30, game2Atlas, 26, 1, 337);
			score[1] = new FTexture("x-score.png", 49, 30, game2Atlas, 30, 1, 305);
			moves[1] = new FTexture("x-moves.png", 56, 30, game2Atlas, 6, 94, 81);
			time[0] = new FTexture("time.png", 48, 30, game2Atlas, 20, 1, 273);
			
			game2Atlas.complete();
		} else {
			//加载GAME2纹理
			game2Atlas = new FTexturesAtlas("textures-hdpi/game2.png");
			
			//加载牌纹理
			extra[0] = new FTexture("card.png", 69, 91, game2Atlas, 1, 93, 1);
			cardBackground = extra[0];
			// The hdpi sheet also uses each index 0 to 31 once over its 32 regions, with another
			// assignment: card.png is index 31 in the mdpi sheet and 1 here.
			extra[1] = new FTexture("nocard.png", 60, 53, game2Atlas, 21, 444, 225);
			specialCard = new FTexture("cat.png", 67, 86, game2Atlas, 14, 81, 161);
			
			burncard = new FTexture("burncard.png", 69, 63, game2Atlas, 13, 444, 145);
			//加载难度切换按钮纹理
			buttonEasier = new FTexture("choiceLeft.png", 41, 53, game2Atlas, 16, 468, 81);
			buttonHarder = new FTexture("choiceRight.png", 41, 53, game2Atlas, 25, 175, 273);
			//加载重新开始面板纹理
			dog = new FTexture("dog.png", 108, 113, game2Atlas, 2, 165, 1);
			confirmRestart = new FTexture("confirmRestart.png", 53, 48, game2Atlas, 29, 219, 273);
			closeRestart = new FTexture("closeRestart.png", 46, 51, game2Atlas, 20, 338, 97);

			//加载Note版块的纹理
			mTIME = new FTexture("button3.png", 143, 94, game2Atlas, 31, 175, 417);
			mMOVE = new FTexture("button2.png", 107, 94, game2Atlas, 3, 276, 1);
			mPTS = new FTexture("button1.png", 111, 94, game2Atlas, 17, 296, 241);
			
			progress_bar3 = new FTexture("progress_bar3.png", 18, 25, game2Atlas, 19, 483, 17);
			// progress_bar2 is 24 by 12 in both branches; every other region of this sheet is
			// larger in the hdpi branch than in the mdpi one.
			progress_bar2 = new FTexture("progress_bar2.png", 24, 12, game2Atlas, 5, 483, 1);
			progress_bar1 = new FTexture("progress_bar1.png", 142, 22, game2Atlas, 15, 151, 241);
			
			//加载Settings版块的纹理
			musicOn[0] = new FTexture("on.png", 67, 66, game2Atlas, 30, 105, 353);
			musicOn[1] = new FTexture("off.png", 67, 66, game2Atlas, 23, 105, 273);
			soundOn[0] = musicOn[0];
			soundOn[1] = musicOn[1];
			panelClose[1] = new FTexture("x-close.png", 64, 58, game2Atlas, 8, 83, 97);
			panelClose[0] = new FTexture("close.png", 59, 55, game2Atlas, 9, 276, 97);
			//加载Scrore版块的纹理
			score[0] = new FTexture("score.png", 79, 54, game2Atlas, 6, 1, 65);
			moves[0] = new FTexture("moves.png", 89, 54, game2Atlas, 10, 150, 129);
			time[1] = new FTexture("x-time.png", 77, 54, game2Atlas, 11, 1, 129);
			
			//加载Level版块的纹理
			level = new FTexture("level.png", 200, 70, game2Atlas, 24, 175, 337);
			quick = new FTexture("quick.png", 199, 68, game2Atlas, 12, 242, 161);
			conReturn = new FTexture("con-return.png", 101, 98, game2Atlas, 27, 378, 353);
			conNext = new FTexture("con-next.png", 101, 98, game2Atlas, 22, 1, 257);
			
			//加载suspend纹理
			suspend = new FTexture("suspend.png", 94, 71, game2Atlas, 4, 386, 1);
			words[1] = new FTexture("x-word.png", 89, 54, game2Atlas, 0, 1, 1);
			words[0] = new FTexture("word.png", 89, 54, game2Atlas, 26, 410, 289);
			score[1] = new FTexture("x-score.png", 79, 54, game2Atlas, 7, 386, 81);
			moves[1] = new FTexture("x-moves.png", 89, 54, game2Atlas, 28, 1, 369);
			time[0] = new FTexture("time.png", 77, 54, game2Atlas, 18, 1, 193);
			
			game2Atlas.complete();
		}
		
		//加载帮助按钮和标题纹理
		if (WordGameActivity.mDisplayMode == WordGameActivity.DISPLAY_MDPI) {
			//加载GAME3纹理集
			game3Atlas = new FTexturesAtlas("textures-mdpi/game3.png");
			
			//加载纹理标题
			buttonHelp[0] = new FTexture("help.png", 253, 47, game3Atlas, 0, 1, 1);
			buttonHelp[1] = new FTexture("x-help.png", 253, 47, game3Atlas, 6, 1, 321);
			// Both branches index title as score 0, moves 1, time 2 and words 3, whatever order
			// the lines run in, so code reading title by index gets that order.
			title[2] = new FTexture("time_title.png", 200, 30, game3Atlas, 4, 1, 257);
			title[0] = new FTexture("score_title.png", 200, 30, game3Atlas, 5, 1, 289);
			title[1] = new FTexture("moves_title.png", 200, 30, game3Atlas, 7, 1, 385);
			title[3] = new FTexture("words_title.png", 200, 30, game3Atlas, 1, 1, 65);
			
			game3Atlas.complete();
		} else {
			//加载GAME3纹理集
			game3Atlas = new FTexturesAtlas("textures-hdpi/game3.png");
			
			//加载纹理标题
			buttonHelp[0] = new FTexture("help.png", 458, 78, game3Atlas, 5, 1, 449);
			buttonHelp[1] = new FTexture("x-help.png", 458, 78, game3Atlas, 6, 1, 529);
			title[2] = new FTexture("time_title.png", 328, 50, game3Atlas, 0, 1, 1);
			title[0] = new FTexture("score_title.png", 328, 50, game3Atlas, 1, 1, 65);
			title[1] = new FTexture("moves_title.png", 328, 50, game3Atlas, 7, 1, 609);
			title[3] = new FTexture("words_title.png", 328, 50, game3Atlas, 3, 1, 257);
			
			game3Atlas.complete();
		}
		
		// 主界面
		if (WordGameActivity.mDisplayMode == WordGameActivity.DISPLAY_MDPI) {
			//加载主界面纹理集
			game4Atlas = new FTexturesAtlas("textures-mdpi/game4.png");
			
			//加载主菜单纹理
			buttonPlayNow[0] = new FTexture("play.png", 214, 77, game4Atlas, 0, 1, 1);
			// Each plain and x- pair shares one size: play 214 by 77, setting 233 by 68,
			// achievements 230 by 76.
			buttonPlayNow[1] = new FTexture("x-play.png", 214, 77, game4Atlas, 2, 1, 81);
			buttonSettings[0] = new FTexture("setting.png", 233, 68, game4Atlas, 4, 1, 161);
			buttonSettings[1] = new FTexture("x-setting.png", 233, 68, game4Atlas, 1, 218, 1);
			buttonAchieve[0] = new FTexture("achievements.png", 230, 76, game4Atlas, 3, 218, 81);
			buttonAchieve[1] = new FTexture("x-achievements.png", 230, 76, game4Atlas, 5, 237, 161);
			
			game4Atlas.complete();
		} else {
			//加载主界面纹理集
			game4Atlas = new FTexturesAtlas("textures-hdpi/game4.png");
			
			//加载主菜单纹理
			buttonPlayNow[0] = new FTexture("play.png", 323, 109, game4Atlas, 3, 1, 337);
			// All six hdpi menu images are 323 wide and sit in a single column, each with an x
			// value of 1.
			buttonPlayNow[1] = new FTexture("x-play.png", 323, 109, game4Atlas, 1, 1, 113);
			buttonSettings[0] = new FTexture("setting.png", 323, 103, game4Atlas, 6, 1, 657);
			buttonSettings[1] = new FTexture("x-setting.png", 323, 103, game4Atlas, 0, 1, 1);
			buttonAchieve[0] = new FTexture("achievements.png", 323, 106, game4Atlas, 2, 1, 225);
			buttonAchieve[1] = new FTexture("x-achievements.png", 323, 106, game4Atlas, 4, 1, 449);
			
			game4Atlas.complete();
		}
	}
	
	
	
	
	
	//按钮纹理
	public static FTexture sound; 					//SOUND按钮纹理
	/**
	 * Like sound above, this static field is assigned by load() in both display-mode branches,
	 * even though it is declared after the method.
	 */
	public static FTexture music; 					//MUSIC按钮纹理

}
