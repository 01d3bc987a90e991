/*
 * Builds the in-game pause dialog, which also offers a prop purchase. show() pauses the game
 * before animating the panel in, and the overridden cancel() resumes it, so both the back-to-menu
 * and the continue paths resume the game through cancel. The confirm path starts AndGameSDK.pay
 * with this dialog as the callback. On success both the shield and the rush totals are increased,
 * saved, and pushed to the bottom bar, while the dialog stays open and the game stays paused; on
 * failure the confirm button is re-enabled.
 */
package com.rallavia.jump.pay.diaolg;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.LoopEntityModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.sprite.AnimatedSprite;
import com.kk.entity.sprite.ButtonSprite;
import com.rallavia.jump.basic.NumberGroup;
import com.rallavia.jump.basic.PackerGroup;
import com.rallavia.jump.basic.PackerSprite;
import com.rallavia.jump.basic.ScaleButtonSprite;
import com.rallavia.jump.game.GameUtil;
import com.rallavia.jump.pay.IPayConstant;
import com.rallavia.jump.pay.Vo_Pay;
import com.rallavia.jump.pay.manager.AndGameSDK;
import com.rallavia.jump.res.AudRes;
import com.rallavia.jump.util.DataUtil;
import com.rallavia.jump.util.ToastUtil;

public class PausePayDialog extends PayDialog implements ButtonSprite.OnClickListener,
		AndGameSDK.IOnPayCallback, IPayConstant {

	// -----游戏暂停对话框-----//
	private PackerGroup mContentGroup;
	private ButtonSprite btnConfirm;
	/**
	 * Both buttons sit at the same Y, 33 px above the background's half height, side by side at x
	 * 105 and 258.
	 */
	private ScaleButtonSprite btnBackToMenu, btnContinue;
	/**
	 * Both counts are set to PROP_PAY_PAUSE_NUM, and onPaySucceed grants exactly these values.
	 */
	private NumberGroup numPropShield,numPropRush;

	public PausePayDialog(EntityGroup pParent, Vo_Pay vo_Pay) {
		super(pParent, vo_Pay);
		initView();
	}

	private void initView() {
		// --创建内容布局--//
		mContentGroup = new PackerGroup(0, 0, getScene());
		// -- 背景 --//
		AnimatedSprite bg = new AnimatedSprite(0, 0, "common_ui_s_dk",
				mVertexBufferObjectManager);
		mContentGroup.attachChild(bg);
		// --定义内容布局宽高--//
		mContentGroup.setWrapSize();

		// --字:游戏暂停--//
		PackerSprite word_titel = new PackerSprite(92, -16,
				"common_ui_youxizt", mVertexBufferObjectManager);
		// The title's Y of -16 places it 16 px above the background's top edge.
		word_titel.setCentrePositionX(bg.getCentreX());
		mContentGroup.attachChild(word_titel);
		
		//--字:打败保镖能量果--//
		PackerSprite word_jili = new PackerSprite(0,word_titel.getBottomY()+5, "common_ui_djbzljg",
				mVertexBufferObjectManager);
		word_jili.setCentrePositionX(word_titel.getCentreX());
		// Hidden, but its bottom edge still sets the Y of the prop row below it.
		word_jili.setVisible(false);
		
		// --道具:护盾(仅用于布局,未添加到界面)--//
		PackerSprite propShield = new PackerSprite(92,word_jili.getBottomY()+5, "common_ui_hudun",
				mVertexBufferObjectManager);
		// --乘号--//
		PackerSprite x = new PackerSprite(propShield.getRightX()+5,0, "num_dialog_x",
				mVertexBufferObjectManager);
		// The multiply sign starts 5 px right of the shield and shares its vertical centre; the
		// number then follows the sign's right edge.
		x.setCentrePositionY(propShield.getCentreY());
		// --数字 --//
		numPropShield = new NumberGroup(x.getRightX(), 0, "num_dialog", 0, getScene());
		numPropShield.setCentrePositionY(x.getCentreY() - 2);
		numPropShield.setNum(PROP_PAY_PAUSE_NUM);
		
		// --道具:冲击--//
		PackerSprite propRush = new PackerSprite(238,propShield.getY(), "common_ui_chongji",
				mVertexBufferObjectManager);
		// --乘号--//
		PackerSprite x_rush = new PackerSprite(propRush.getRightX()+5,0, "num_dialog_x",
				mVertexBufferObjectManager);
		x_rush.setCentrePositionY(propRush.getCentreY());
		// --数字 --//
		numPropRush = new NumberGroup(x_rush.getRightX(), 0, "num_dialog", 0, getScene());
		numPropRush.setCentrePositionY(x_rush.getCentreY() - 2);
		// The rush row copies the shield row's Y, so both prop rows line up.
		numPropRush.setNum(PROP_PAY_PAUSE_NUM);
		
		// --确定按钮--//
		btnConfirm = new ButtonSprite(134, propRush.getBottomY() + 8,
				"common_ui_an_goumai", mVertexBufferObjectManager, this);
		btnConfirm.setCentrePositionX(mContentGroup.getCentreX());
		SequenceEntityModifier sequence = new SequenceEntityModifier(
				new ScaleModifier(0.6f, 1f, 0.85f), new ScaleModifier(0.6f,
						0.85f, 1f));
		LoopEntityModifier loop = new LoopEntityModifier(sequence);
		btnConfirm.registerEntityModifier(loop);
		
		// --返回菜单--//
		btnBackToMenu = new ScaleButtonSprite(105,bg.getHeightHalf()-33,
				"common_ui_fanhuisy", mVertexBufferObjectManager, this);
		mContentGroup.attachChild(btnBackToMenu);
		// --继续游戏--//
		btnContinue = new ScaleButtonSprite(258, bg.getHeightHalf()-33,
				"common_ui_jixuyouxi", mVertexBufferObjectManager, this);
		mContentGroup.attachChild(btnContinue);

		// --定义中心点--//
		mContentGroup.setCentrePosition(getCentreX(), getCentreY());
		// The panel starts at 0.2 scale; show's animation starts from 0.5.
		mContentGroup.setScale(0.2f);

		attachChild(mContentGroup);
	}

	public void show() {
		// Pausing happens here and resuming happens in cancel(), so each show needs a matching
		// cancel or the game stays paused.
		GameUtil.getInstance().getGame().pauseGame();
		// 弹出动画
		ScaleModifier step1 = new ScaleModifier(0.2f, 0.5f, 1.2f);
		ScaleModifier step2 = new ScaleModifier(0.2f, 1.2f, 1f);
		// Sequence: 0.5 to 1.2, 1.2 to 1.0, then 1.0 to 0.8, 0.2 s each, so the panel comes to
		// rest at 0.8 scale.
		ScaleModifier step3 = new ScaleModifier(0.2f, 1f, 0.8f);
		mContentGroup.registerEntityModifier(new SequenceEntityModifier(step1,
				step2, step3));
		super.show();
	}

	@Override
	public void cancel() {
		// The dialog closes first, then the game resumes; every close path goes through here.
		super.cancel();
		GameUtil.getInstance().getGame().resumeGame();
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		AudRes.playSound("mfx/button.ogg");
		if (pButtonSprite == btnBackToMenu) {// 返回菜单
			/* 暂停游戏背景音乐,播放大厅音乐 */
			AudRes.pauseMusic("mfx/backgroud.ogg");
			// Both game tracks are paused because either one may be playing; the lobby music then
			// starts.
			AudRes.pauseMusic("mfx/bgm_super.ogg");
			AudRes.playMusic("mfx/bgm_lobby.ogg");
			// cancel runs first, so the game is resumed and the dialog closed before the scene is
			// finished.
			cancel();
			// 结束当前场景
			getScene().finish();
		} else if (pButtonSprite == btnContinue) {// 回到游戏
			// Continuing just closes the dialog; the cancel override resumes the game.
			cancel();
		}else if(pButtonSprite == btnConfirm){
			btnConfirm.setEnabled(false);
			btnConfirm.clearEntityModifiers();
			btnConfirm.setScale(1);
			// The button stays disabled until a callback arrives, and the breathing loop is not
			// restored afterwards.
			AndGameSDK.pay(vo_Pay, this);
		}
	}

	@Override
	public void onPaySucceed(Vo_Pay pVoPay) {
		// -- 增加道具护盾 --//
		int shieldNum = DataUtil.getPropShieldNum(getActivity()) + numPropShield.getNum();
		// Example: 2 stored shields plus a gift of 1 saves 3; the rush count below is computed the
		// same way.
		DataUtil.setPropShieldNum(getActivity(), shieldNum);
		// -- 增加道具冲击 --//
		int rushNum = DataUtil.getPropRushNum(getActivity()) + numPropRush.getNum();
		DataUtil.setPropRushNum(getActivity(), rushNum);
		// -- 刷新底栏 --//
		GameUtil.getInstance().getgBottom().propShield.updateNum(shieldNum);
		// The bottom bar receives the new totals; without this it would keep the old counts until
		// it is next refreshed.
		GameUtil.getInstance().getgBottom().propRush.updateNum(rushNum);
		// cancel is not called here, so after a successful payment the dialog stays open and the
		// game stays paused.
		AudRes.playSound("mfx/buy_prop.ogg");
		// -- 提示 --//
		ToastUtil.showShortToast(getActivity(), "道具已增加");
	}

	@Override
	public void onPayFailed(Vo_Pay pVoPay) {
		btnConfirm.setEnabled(true);
	}
}
