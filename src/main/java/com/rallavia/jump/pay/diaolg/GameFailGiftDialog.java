/*
 * Offers a purchase of shield and rush props after a lost game, with buttons to go back to the
 * menu or restart. initView builds the panel at 0.2 scale, and show() animates it to full size.
 * onClick routes by button identity: back switches the music to the lobby track and finishes the
 * scene, restart starts a fresh GameScene, and confirm runs AndGameSDK.pay with this dialog as the
 * callback. A successful purchase adds the displayed counts to the DataUtil totals and pushes the
 * new totals to the game's bottom bar through the GameUtil singleton.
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
import com.rallavia.jump.game.GameScene;
import com.rallavia.jump.game.GameUtil;
import com.rallavia.jump.pay.IPayConstant;
import com.rallavia.jump.pay.PayTextGroup;
import com.rallavia.jump.pay.Vo_Pay;
import com.rallavia.jump.pay.manager.AndGameSDK;
import com.rallavia.jump.res.AudRes;
import com.rallavia.jump.util.DataUtil;
import com.rallavia.jump.util.ToastUtil;

public class GameFailGiftDialog  extends PayDialog implements ButtonSprite.OnClickListener,AndGameSDK.IOnPayCallback,IPayConstant {
	
	private PackerGroup mContentGroup;
	private ScaleButtonSprite btnBackToMenu;
	private ScaleButtonSprite btnRestart;
	private ButtonSprite btnConfirm;
	
	private NumberGroup numPropShield;
	private NumberGroup numPropRush;
	public GameFailGiftDialog(EntityGroup pParent,Vo_Pay vo) {
		super(pParent,vo);
		initView();
	}
	
	private void initView(){
		mContentGroup = new PackerGroup(0,0,getScene());
		AnimatedSprite bg =new AnimatedSprite(0, 0, "common_ui_l_dk", mVertexBufferObjectManager);
		mContentGroup.attachChild(bg);
		// Sizes the group to the background before any other child is added, so the later centring
		// on mContentGroup uses the panel width.
		mContentGroup.setWrapSize();
		
		
		PackerSprite word_titel = new PackerSprite(92, -16, "common_ui_jiuyuanlibao", mVertexBufferObjectManager);
		word_titel.setCentrePositionX(bg.getCentreX());
		mContentGroup.attachChild(word_titel);

		//根据游戏需要,选择该部分是否显示
		PackerSprite word_jili  = new PackerSprite(0, word_titel.getBottomY()+5, "common_ui_djbzljg", mVertexBufferObjectManager);
		// Attached but hidden. It is still needed, because propShield's y is taken from its bottom
		// edge.
		mContentGroup.attachChild(word_jili);
		word_jili.setCentrePositionX(word_titel.getCentreX());
		word_jili.setVisible(false);
		
		PackerSprite propShield =  new PackerSprite(92, word_jili.getBottomY()+5, "common_ui_hudun", mVertexBufferObjectManager);
		mContentGroup.attachChild(propShield);
		PackerSprite x = new PackerSprite(propShield.getRightX()+5,0, "num_dialog_x", mVertexBufferObjectManager);
		mContentGroup.attachChild(x);
		x.setCentrePositionY(propShield.getCentreY());
		numPropShield = new NumberGroup(x.getRightX(), 0, "num_dialog", 0, getScene());
		mContentGroup.attachChild(numPropShield);
		numPropShield.setCentrePositionY(x.getCentreY()-2);
		// Both displays hold PROP_PAY_GIFT_GAME_FAIL_NUM (30), the amount onPaySucceed credits to
		// each prop.
		numPropShield.setNum(PROP_PAY_GIFT_GAME_FAIL_NUM);
		
		PackerSprite propRush = new PackerSprite(238, propShield.getY(), "common_ui_chongji", mVertexBufferObjectManager);
		mContentGroup.attachChild(propRush);
		PackerSprite x_rush = new PackerSprite(propRush.getRightX()+5,0, "num_dialog_x", mVertexBufferObjectManager);
		mContentGroup.attachChild(x_rush);
		x_rush.setCentrePositionY(propRush.getCentreY());
		numPropRush = new NumberGroup(x_rush.getRightX(), 0, "num_dialog", 0, getScene());
		mContentGroup.attachChild(numPropRush);
		numPropRush.setCentrePositionY(x_rush.getCentreY()-2);
		numPropRush.setNum(PROP_PAY_GIFT_GAME_FAIL_NUM);
		
		
		
		// The x of 134 is replaced by centring; the y puts the button 8 px under the prop row.
		btnConfirm = new ButtonSprite(134, propRush.getBottomY()+8, "common_ui_an_goumai",mVertexBufferObjectManager,this);
		btnConfirm.setCentrePositionX(mContentGroup.getCentreX());
		mContentGroup.attachChild(btnConfirm);
		SequenceEntityModifier sequence = new SequenceEntityModifier(new ScaleModifier(0.6f, 1f, 0.85f),
				new ScaleModifier(0.6f, 0.85f, 1));
		LoopEntityModifier loop = new LoopEntityModifier(sequence);
		btnConfirm.registerEntityModifier(loop);
		
		// Back and restart sit 15 px below confirm, and restart copies back's y so the two stay on
		// one row.
		btnBackToMenu = new ScaleButtonSprite(95, btnConfirm.getBottomY()+15, "common_ui_fanhuisy",mVertexBufferObjectManager,this);
		mContentGroup.attachChild(btnBackToMenu);
		
		btnRestart = new ScaleButtonSprite(288, btnBackToMenu.getY(), "common_ui_chongxinks",mVertexBufferObjectManager,this);
		mContentGroup.attachChild(btnRestart);
		
		// Pay text built from vo_Pay, centred under confirm and placed 5 px below the back/restart
		// row.
		PayTextGroup mPayTip = new PayTextGroup(getScene(),vo_Pay);
		mPayTip.setCentrePositionX(btnConfirm.getCentreX());
		mPayTip.setY(btnRestart.getBottomY()+5);
		mContentGroup.attachChild(mPayTip);
		
		
		mContentGroup.setCentrePosition(this.getCentreX(), this.getCentreY());
		mContentGroup.setScale(0.2f);
		this.attachChild(mContentGroup);
	}
	
	@Override
	public void show() {
		// Pops from 0.5 through 1.2 and 0.9 to 1.0 in three 0.2 s steps, so the panel ends at full
		// size.
		ScaleModifier step1 = new ScaleModifier(0.2f, 0.5f, 1.2f);
		ScaleModifier step2 = new ScaleModifier(0.2f, 1.2f, 0.9f);
		ScaleModifier step3 = new ScaleModifier(0.2f, 0.9f, 1.0f);
		mContentGroup.registerEntityModifier(new SequenceEntityModifier(step1,step2,step3));
		super.show();
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		AudRes.playSound("mfx/button.ogg");
		if(pButtonSprite == btnBackToMenu){
			// Pauses both gameplay tracks whichever one is playing, then starts the lobby music
			// before leaving the scene.
			AudRes.pauseMusic("mfx/backgroud.ogg");
			AudRes.pauseMusic("mfx/bgm_super.ogg");
			AudRes.playMusic("mfx/bgm_lobby.ogg");
			cancel();
			getScene().finish();
		}else if(pButtonSprite == btnRestart){
			cancel();
			// Restart opens a new GameScene and then finishes the current one, instead of
			// resetting the game in place.
			getScene().startScene(GameScene.class);
			getScene().finish();
		}else if(pButtonSprite == btnConfirm){
			//进行支付
			btnConfirm.setEnabled(false);
			// With the button disabled, a second tap cannot start another pay while one is
			// pending. The looping pulse is removed and the scale reset so the button rests at 1.
			btnConfirm.clearEntityModifiers();
			btnConfirm.setScale(1);
			AndGameSDK.pay(vo_Pay, this);
		}
	}

	@Override
	public void onPaySucceed(Vo_Pay pVoPay) {
		// Adds the displayed count to the stored total. For example, 4 stored shields plus 30
		// gives 34, which is written back and also used for the bottom-bar refresh below.
		int shieldNum = DataUtil.getPropShieldNum(getActivity())+numPropShield.getNum();
		DataUtil.setPropShieldNum(getActivity(), shieldNum);
		
		int rushNum = DataUtil.getPropRushNum(getActivity())+numPropRush.getNum();
		DataUtil.setPropRushNum(getActivity(), rushNum);
		//成功充值后,要将游戏面板上面的道具数目刷新
		GameUtil.getInstance().getgBottom().propShield.updateNum(shieldNum);
		GameUtil.getInstance().getgBottom().propRush.updateNum(rushNum);
		
		// The dialog stays open after success, and confirm stays disabled because only onPayFailed
		// enables it again.
		AudRes.playSound("mfx/buy_prop.ogg");
		ToastUtil.showShortToast(getActivity(), "道具已增加");
	}

	@Override
	public void onPayFailed(Vo_Pay pVoPay) {
		// Enables the button for another try; its pulse animation is not restarted.
		btnConfirm.setEnabled(true);
	}
}
