/*
 * Shows a gift pack offer whose title and prop count depend on the product id in vo_Pay: 301 and
 * 302 each pick their own values, and any other id uses the 301 values. When the id is 302, show()
 * pauses the running game and cancel() resumes it, so every close path must go through cancel().
 * Confirm starts AndGameSDK.pay. On success, the same count is credited to both shield and rush,
 * then either the in-game bottom bar is refreshed or a flag is stored through DataUtil, and the
 * dialog closes.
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
import com.rallavia.jump.pay.PayTextGroup;
import com.rallavia.jump.pay.Vo_Pay;
import com.rallavia.jump.pay.manager.AndGameSDK;
import com.rallavia.jump.res.AudRes;
import com.rallavia.jump.util.DataUtil;
import com.rallavia.jump.util.ToastUtil;

public class GiftDialog extends PayDialog implements ButtonSprite.OnClickListener,IPayConstant,AndGameSDK.IOnPayCallback {
	
	private PackerGroup mContentGroup;
	private ScaleButtonSprite btnCancel;
	private ButtonSprite btnConfirm;
	private NumberGroup numShield;
	private NumberGroup numRush;
	public GiftDialog(EntityGroup pParent,Vo_Pay vo) {
		super(pParent,vo);
		initView();
	}
	
	private void initView(){
		// These defaults are the 301 values, so an unknown product id falls back to them. For
		// example, id "302" instead gives the zunguilibao title and 12 of each prop.
		String titelRegionName = "common_ui_xinshoulibao";
		int propNum = PROP_PAY_GIFT_MENU_NUM;
		if(vo_Pay.getProductId().equals(PAY_ITEM_MENU_GIFT)){
			titelRegionName = "common_ui_xinshoulibao";
			propNum = PROP_PAY_GIFT_MENU_NUM;
		}else if(vo_Pay.getProductId().equals(PAY_ITEM_GAME_GIFT)){
			titelRegionName = "common_ui_zunguilibao";
			propNum = PROP_PAY_GIFT_GAME_NUM;
		}
		mContentGroup = new PackerGroup(0,0,getScene());
		AnimatedSprite bg =new AnimatedSprite(0, 0, "common_ui_l_dk", mVertexBufferObjectManager);
		mContentGroup.attachChild(bg);
		mContentGroup.setWrapSize();
		
		PackerSprite word_titel = new PackerSprite(92, -5, titelRegionName, mVertexBufferObjectManager);
		word_titel.setCentrePositionX(bg.getCentreX());
		mContentGroup.attachChild(word_titel);
		
		// Close button at a fixed spot in the panel; it goes through cancel(), so the game is
		// resumed where needed.
		btnCancel = new ScaleButtonSprite(384, 47, "common_ui_x", mVertexBufferObjectManager, this);
		mContentGroup.attachChild(btnCancel);
	
		
		PackerSprite gift_icon = new PackerSprite(0, 36, "common_ui_libao", mVertexBufferObjectManager);
		gift_icon.setCentrePositionX(bg.getCentreX());
		mContentGroup.attachChild(gift_icon);
		
		
		// Text image with two numbers laid over it, 73 px and 219 px from its left edge. The group
		// is sized to fit them, then centred on the background.
		PackerGroup wordGroup = new PackerGroup(0,215,0,0,getScene());
		mContentGroup.attachChild(wordGroup);
		
		PackerSprite word_icon =new PackerSprite("common_ui_lb_ts", mVertexBufferObjectManager);
		wordGroup.attachChild(word_icon);
		
		
		numShield = new NumberGroup(word_icon.getX()+73, 0, "num_libao", 0, getScene());
		numShield.setCentrePositionY(word_icon.getCentreY());
		// Shield and rush get the same propNum, so both are credited equally on success.
		numShield.setNum(propNum);
		wordGroup.attachChild(numShield);
		
		numRush = new NumberGroup(word_icon.getX()+219, 0, "num_libao", 0, getScene());
		numRush.setCentrePositionY(word_icon.getCentreY());
		numRush.setNum(propNum);
		wordGroup.attachChild(numRush);
		wordGroup.setWrapSize();
		wordGroup.setCentrePositionX(bg.getCentreX());
		
		
		// Fixed y of 263; the x is replaced by centring on the panel.
		btnConfirm = new ButtonSprite(0, 263, "common_ui_an_goumai",mVertexBufferObjectManager,this);
		btnConfirm.setCentrePositionX(mContentGroup.getCentreX());
		mContentGroup.attachChild(btnConfirm);
		SequenceEntityModifier sequence = new SequenceEntityModifier(new ScaleModifier(0.6f, 1f, 0.85f),
				new ScaleModifier(0.6f, 0.85f, 1));
		LoopEntityModifier loop = new LoopEntityModifier(sequence);
		btnConfirm.registerEntityModifier(loop);
		
		
		PayTextGroup mPayTip = new PayTextGroup(getScene(),vo_Pay);
		mPayTip.setCentrePositionX(btnConfirm.getCentreX());
		mPayTip.setY(btnConfirm.getBottomY()+5);
		mContentGroup.attachChild(mPayTip);
		
		mContentGroup.setCentrePosition(this.getCentreX(), this.getCentreY());
		mContentGroup.setScale(0.2f);
		this.attachChild(mContentGroup);
	}
	
	@Override
	public void show() {
		// Pausing only for 302 matches the resume in cancel(), so the game is paused and resumed
		// only for the in-game gift.
		if(vo_Pay.getProductId().equals(IPayConstant.PAY_ITEM_GAME_GIFT)){
			GameUtil.getInstance().getGame().pauseGame();
		}
		ScaleModifier step1 = new ScaleModifier(0.2f, 0.5f, 1.2f);
		ScaleModifier step2 = new ScaleModifier(0.2f, 1.2f, 0.9f);
		ScaleModifier step3 = new ScaleModifier(0.2f, 0.9f, 1.0f);
		mContentGroup.registerEntityModifier(new SequenceEntityModifier(step1,step2,step3));
		super.show();
	}
	
	@Override
	public void cancel() {
		super.cancel();
		// Runs after super.cancel(), so the game resumes once the dialog is closed.
		if(vo_Pay.getProductId().equals(IPayConstant.PAY_ITEM_GAME_GIFT)){
			GameUtil.getInstance().getGame().resumeGame();
		}
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		AudRes.playSound("mfx/button.ogg");
		if(pButtonSprite == btnConfirm){
			// Stops repeat taps while a pay is pending. The pulse is removed and the scale reset
			// to 1 so the button is not frozen partway through.
			btnConfirm.setEnabled(false);
			btnConfirm.clearEntityModifiers();
			btnConfirm.setScale(1);
			AndGameSDK.pay(vo_Pay, this);
		}else if(pButtonSprite == btnCancel){
			cancel();
		}
	}

	@Override
	public void onPaySucceed(Vo_Pay pVoPay) {
		// Read, add, write for each prop. For example, 2 stored rushes plus 12 for the 302 pack
		// gives 14.
		int shieldNum = DataUtil.getPropShieldNum(getActivity())+numShield.getNum();
		DataUtil.setPropShieldNum(getActivity(), shieldNum);
		int rushNum = DataUtil.getPropRushNum(getActivity())+numRush.getNum();
		DataUtil.setPropRushNum(getActivity(), rushNum);
		
		AudRes.playSound("mfx/buy_prop.ogg");
		// The 302 pack refreshes the live bottom bar. Every other id instead stores true through
		// DataUtil.setPayNameGameGift.
		if(vo_Pay.getProductId().equals(IPayConstant.PAY_ITEM_GAME_GIFT)){
			GameUtil.getInstance().getgBottom().propShield.updateNum(shieldNum);
			GameUtil.getInstance().getgBottom().propRush.updateNum(rushNum);
			ToastUtil.showShortToast(getActivity(), "道具已增加");
		}else{
			ToastUtil.showShortToast(getActivity(), "道具已增加,请在游戏界面查收");
			DataUtil.setPayNameGameGift(getActivity(), true);
		}
		
		// Unlike the other dialogs, this one closes after a successful purchase; for 302 this also
		// resumes the game.
		cancel();
	}

	@Override
	public void onPayFailed(Vo_Pay pVoPay) {
		// Enables confirm again without restoring its pulse; the dialog stays open.
		btnConfirm.setEnabled(true);
	}
	
}
