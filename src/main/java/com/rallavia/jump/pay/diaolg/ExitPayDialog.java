/*
 * Builds an exit prompt and a pay offer inside one content group, scaled down until show() plays a
 * pop-in animation. Clicks are told apart by comparing the button reference: exit closes the
 * dialog and finishes the activity, continue only closes it, and confirm starts AndGameSDK.pay
 * with this dialog as the callback. On success, the counts held in the two number groups are added
 * to the totals stored by DataUtil. On failure, confirm is enabled again.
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
import com.rallavia.jump.pay.IPayConstant;
import com.rallavia.jump.pay.Vo_Pay;
import com.rallavia.jump.pay.manager.AndGameSDK;
import com.rallavia.jump.res.AudRes;
import com.rallavia.jump.util.DataUtil;
import com.rallavia.jump.util.ToastUtil;

public class ExitPayDialog  extends PayDialog implements ButtonSprite.OnClickListener,AndGameSDK.IOnPayCallback,IPayConstant {
	
	/**
	 * Parent of every element of the panel, so show() can scale and centre the whole panel as one
	 * unit.
	 */
	private PackerGroup mContentGroup;
	private ButtonSprite btnConfirm;
	private ScaleButtonSprite btnExitGame;
	private ScaleButtonSprite btnContinue;
	
	/**
	 * Hold the counts to credit: onPaySucceed reads them back with getNum(), so the value set in
	 * initView is the amount granted.
	 */
	private NumberGroup numPropShield;
	private NumberGroup numPropRush;
	
	public ExitPayDialog(EntityGroup pParent,Vo_Pay vo) {
		super(pParent,vo);
		// initView uses getScene(), mVertexBufferObjectManager and this.getCentreX(), so it must
		// run after the superclass constructor has finished.
		initView();
	}
	
	private void initView(){
		mContentGroup = new PackerGroup(0,0,getScene());
		AnimatedSprite bg =new AnimatedSprite(0, 0, "common_ui_s_dk", mVertexBufferObjectManager);
		mContentGroup.attachChild(bg);
		// Called while the background is the only child, so the group takes the background's size;
		// btnConfirm later centres on that width.
		mContentGroup.setWrapSize();
		
		// The x of 92 is replaced at once by centring on the background; the negative y puts the
		// title above the group's origin.
		PackerSprite word_titel = new PackerSprite(92, -16, "common_ui_tuichuyx", mVertexBufferObjectManager);
		word_titel.setCentrePositionX(bg.getCentreX());
		mContentGroup.attachChild(word_titel);

		//根据游戏需要,选择该部分是否显示
		PackerSprite word_jili  = new PackerSprite(0, word_titel.getBottomY()+5, "common_ui_djbzljg", mVertexBufferObjectManager);
		word_jili.setCentrePositionX(word_titel.getCentreX());
		// Kept hidden, but its bottom edge still sets the y of the prop row below.
		word_jili.setVisible(false);
		
		PackerSprite propShield =  new PackerSprite(92, word_jili.getBottomY()+5, "common_ui_hudun", mVertexBufferObjectManager);
		PackerSprite x = new PackerSprite(propShield.getRightX()+5,0, "num_dialog_x", mVertexBufferObjectManager);
		x.setCentrePositionY(propShield.getCentreY());
		numPropShield = new NumberGroup(x.getRightX(), 0, "num_dialog", 0, getScene());
		// The number is centred 2 px above the centre of the "x" sprite to line the digits up with
		// it.
		numPropShield.setCentrePositionY(x.getCentreY()-2);
		// With PROP_PAY_EXIT_NUM at 8, a successful purchase adds 8 shields and, through
		// numPropRush, 8 rushes.
		numPropShield.setNum(PROP_PAY_EXIT_NUM);
		
		PackerSprite propRush = new PackerSprite(238, propShield.getY(), "common_ui_chongji", mVertexBufferObjectManager);
		PackerSprite x_rush = new PackerSprite(propRush.getRightX()+5,0, "num_dialog_x", mVertexBufferObjectManager);
		x_rush.setCentrePositionY(propRush.getCentreY());
		numPropRush = new NumberGroup(x_rush.getRightX(), 0, "num_dialog", 0, getScene());
		numPropRush.setCentrePositionY(x_rush.getCentreY()-2);
		numPropRush.setNum(PROP_PAY_EXIT_NUM);
		
		
		
		btnConfirm = new ButtonSprite(134, propRush.getBottomY()+8, "common_ui_an_goumai",mVertexBufferObjectManager,this);
		btnConfirm.setCentrePositionX(mContentGroup.getCentreX());
		// A pulse of 1 → 0.85 → 1 over 1.2 s that loops until onClick clears it.
		SequenceEntityModifier sequence = new SequenceEntityModifier(new ScaleModifier(0.6f, 1f, 0.85f),
				new ScaleModifier(0.6f, 0.85f, 1));
		LoopEntityModifier loop = new LoopEntityModifier(sequence);
		btnConfirm.registerEntityModifier(loop);
		
		// Exit and continue share one row, 33 px above the background's vertical middle.
		btnExitGame = new ScaleButtonSprite(105, bg.getHeightHalf()-33, "common_ui_an_tuichuyx",mVertexBufferObjectManager,this);
		mContentGroup.attachChild(btnExitGame);
		
		btnContinue = new ScaleButtonSprite(258, bg.getHeightHalf()-33, "common_ui_jixuyouxi",mVertexBufferObjectManager,this);
		mContentGroup.attachChild(btnContinue);
		
		
		mContentGroup.setCentrePosition(this.getCentreX(), this.getCentreY());
		// The panel starts at 0.2 scale. show() then jumps it to 0.5 and runs 0.5 → 1.2 → 1.0 →
		// 0.8 over 0.6 s, so it settles at 0.8 and not at full size.
		mContentGroup.setScale(0.2f);
		this.attachChild(mContentGroup);
	}
	
	@Override
	public void show() {
		ScaleModifier step1 = new ScaleModifier(0.2f, 0.5f, 1.2f);
		ScaleModifier step2 = new ScaleModifier(0.2f, 1.2f, 1.0f);
		ScaleModifier step3 = new ScaleModifier(0.2f, 1.0f, 0.8f);
		mContentGroup.registerEntityModifier(new SequenceEntityModifier(step1,step2,step3));
		super.show();
	}
	
	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Plays for any click, including buttons that match no branch below.
		AudRes.playSound("mfx/button.ogg");
		if(pButtonSprite == btnExitGame){
			cancel();
			this.getActivity().finish();
		}else if(pButtonSprite == btnContinue){
			cancel();
		}else if(pButtonSprite == btnConfirm){
			// Disabling the button stops a second pay from starting while one is pending. The
			// pulse is cleared and the scale reset to 1 so the button does not stay stuck
			// mid-shrink.
			btnConfirm.setEnabled(false);
			btnConfirm.clearEntityModifiers();
			btnConfirm.setScale(1);
			AndGameSDK.pay(vo_Pay, this);
		}
	}

	@Override
	public void onPaySucceed(Vo_Pay pVoPay) {
		// Read, add, write. For example, 3 stored shields plus 8 gives 11. Unlike the in-game
		// dialogs, this one does not refresh the bottom bar, and it does not close the dialog or
		// re-enable confirm.
		int shieldNum = DataUtil.getPropShieldNum(getActivity())+numPropShield.getNum();
		DataUtil.setPropShieldNum(getActivity(), shieldNum);
		
		int rushNum = DataUtil.getPropRushNum(getActivity())+numPropRush.getNum();
		DataUtil.setPropRushNum(getActivity(), rushNum);
		
		AudRes.playSound("mfx/buy_prop.ogg");
		ToastUtil.showShortToast(getActivity(), "道具已增加,请在游戏界面查收");
	}

	@Override
	public void onPayFailed(Vo_Pay pVoPay) {
		// The pulse removed in onClick is not registered again, so the re-enabled button stays
		// still.
		btnConfirm.setEnabled(true);
	}
	
}
