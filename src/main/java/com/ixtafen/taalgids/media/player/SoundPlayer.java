/*
 * Shows a dialog for a phrase or word and plays its sound from the app's assets. The dialog has a
 * play button, a volume bar tied to the music stream and an add-favorite or remove-favorite
 * button. showPhrase, showWord and showFavoritePhrase set phrase and listView, drop the previous
 * player, build the dialog, show it and start playback. showWordPopup only shows text in a plain
 * dialog. The helper listeners and PlayerDialog use the package-visible fields to release the
 * player, read the phrase or sync the volume bar.
 */
package com.ixtafen.taalgids.media.player;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixtafen.androidlib.view.utils.VolumeKeyDialog;
import com.ixtafen.androidlib.view.utils.VolumeKeyListener;
import com.ixtafen.taalgids.fraans.german.R;
import com.ixtafen.taalgids.model.Phrase;
import com.ixtafen.taalgids.model.WordItem;

import java.io.IOException;

/**
 * Shows a phrase dialog and plays its sound from assets. Each instance holds at most one
 * MediaPlayer, which is released on Back, on favorite add or remove, when the media server dies
 * and when the next dialog opens.
 */
public final class SoundPlayer implements
	OnCompletionListener, OnErrorListener, OnSeekCompleteListener, OnClickListener, VolumeKeyListener {

	/**
	 * The context supplies the assets, the system services and the inflater, and the helper
	 * listeners also use it for the favorites database.
	 */
	Context context;
	Phrase phrase;
	/**
	 * Null means no usable player, so the next play click calls playSound to build one.
	 */
	MediaPlayer player = null;
	/**
	 * Each buildDialog sets this field. VolumeSyncRunnable skips syncing while it is still null.
	 */
	SeekBar volumeBar;
	AudioManager audioManager;
	/**
	 * Serves as the parent for inflating dialog layouts and as the view whose post schedules the
	 * volume sync.
	 */
	private ListView listView;
	/**
	 * This field is static, but it is set only between openFd and close inside playSound.
	 */
	private static AssetFileDescriptor soundFd = null;

	public SoundPlayer(Context context) {
		this.context = context;
		audioManager = (AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
	}

	private void playSound() {
		// The asset file name is the part after the last underscore. The part before its first dot
		// must be an integer, or parseInt throws NumberFormatException, which the IOException
		// catch does not handle.
		String url = phrase.getUrl().substring(phrase.getUrl().lastIndexOf('_')+1);
		String soundName = url.substring(0, url.indexOf('.'));
		// sound files are grouped into numbered asset folders of 220 each
		int nr = (Integer.parseInt(soundName) - 4) / 220;

		try {
			// Example: url "x_447.mp3" gives soundName 447 and nr = (447 - 4) / 220 = 2, so the
			// asset opened is sounds/3/447.mp3.
			soundFd = context.getAssets().openFd("sounds/"+(nr+1)+"/"+url);

			if (player == null) {
				// A new player reports its errors and completion back to this object.
				player = new MediaPlayer();
				player.setOnErrorListener(this);
				player.setOnCompletionListener(this);
			}
			else {
				player.stop();
				player.release();
			}
			player.setDataSource(soundFd.getFileDescriptor(), soundFd.getStartOffset(), soundFd.getLength());
			// setDataSource has already taken the descriptor, so it is closed at once and the
			// static reference is cleared.
			soundFd.close();
			soundFd = null;
			player.setVolume(4.0f, 4.0f);
			// prepare is synchronous, so start can follow at once. An IOException from openFd,
			// setDataSource or prepare is only printed, and no sound plays.
			player.prepare();
			player.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * With add false, the second button adds the phrase to favorites. With add true, as
	 * showFavoritePhrase calls it, the button removes the phrase.
	 */
	private Dialog buildDialog(boolean add) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// listView is passed only so the layout parameters resolve; attachToRoot false keeps the
		// inflated view out of the list.
		View layout = inflater.inflate(R.layout.playsound_dialog, listView, false);

		VolumeKeyDialog dialog = new PlayerDialog(this, context);
		dialog.setContentView(layout);
		// Volume key presses in this dialog reach onVolumeKey, which resyncs the volume bar.
		dialog.setVolumeKeyListener(this);
		dialog.setCancelable(true);

		// set the text
		TextView text = (TextView)layout.findViewById(R.id.text);
		TextView phonetics = (TextView)layout.findViewById(R.id.phonetics);
		String details = phrase.getDetails();
		if (details != null && ! details.equals("")) {
			// The details are split into lines. Field 2 is the display text and field 3 the
			// phonetics. With fewer than three fields, the phrase text is used. Null or empty
			// details leave both views unchanged.
			String[] fields = details.split("\n");
			// Example: showWord builds "\n\nw\np\n", which split turns into ["", "", "w", "p"].
			// That is four fields, so the text is w and the phonetics p. split drops trailing
			// empty strings, so the final newline adds no field.
			if (fields != null && fields.length > 3) {
				text.setText(fields[2]);
				phonetics.setText(fields[3]);
			}
			else if (fields != null && fields.length > 2)
				text.setText(fields[2]);
			else
				text.setText(phrase.getText());
		}

		// set the play button
		Button button = (Button)layout.findViewById(R.id.playsound_button);
		button.setBackgroundResource(R.drawable.playbutton);
		// The play button shows only an image, and its clicks go to onClick of this object.
		button.setOnClickListener(this);
		button.setText("");
		button.requestLayout();

		// set the cancel or fav button
		button = (Button)layout.findViewById(R.id.playsound_cancel_button);
		button.setText("");
		if (! add) {
			button.setBackgroundResource(R.drawable.favbutton);
			button.setOnClickListener(new AddFavoriteListener(this, dialog));
		}
		else  {
			button.setBackgroundResource(R.drawable.delete_button);
			button.setOnClickListener(new RemoveFavoriteListener(this, dialog));
		}
		button.requestLayout();

		volumeBar = (SeekBar)layout.findViewById(R.id.volume_bar);
		// The bar spans 0 to the music stream's maximum and starts at its current level.
		// VolumeSeekListener writes each move back to that stream.
		volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		volumeBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.momedia_volumebar));
		volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));

		return dialog;
	}

	/**
	 * Play button handler. With no player, playSound builds and starts a new one. Otherwise the
	 * existing player is started again, which replays from the beginning after completion. An
	 * IllegalStateException from that start is only printed.
	 */
	@Override
	public void onClick(View view) {
		if (player == null)
			playSound();
		else {
			try {
				player.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Nothing is reset on completion, so player stays set and the next play click restarts it.
	 */
	public void onCompletion(MediaPlayer mediaPlayer) {
	}

	/**
	 * Only a server-died error drops the player, so that the next play click builds a new one; an
	 * unknown error just prints its extra code. Returning false tells MediaPlayer the error was
	 * not handled, so it also calls onCompletion.
	 */
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN)
			System.out.println("Unknow error occured with extra code:" + extra);
		else if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
			player.release();
			player = null;
		}
		return false;
	}

	public void onSeekComplete(MediaPlayer mediaPlayer) {
	}

	@Override
	public void onVolumeKey() {
		// The sync is posted through listView and so runs later on the UI thread. listView stays
		// null until one of the show methods has run.
		listView.post(new VolumeSyncRunnable(this));
	}

	public void showPhrase(ListView listView, Phrase phrase) {
		this.phrase = phrase;
		this.listView = listView;
		// Setting player to null makes playSound create a fresh MediaPlayer for this dialog.
		// The player of a dialog that was dismissed without Back is released before it is dropped.
		if (this.player != null) this.player.release();
		this.player = null;
		Dialog dialog = buildDialog(false);
		dialog.show();
		playSound();
	}

	/**
	 * Wraps the WordItem in a Phrase so that buildDialog and playSound can use it. The url is
	 * soundName plus .mp3, and the details place the word and its phonetics in fields 2 and 3.
	 */
	public void showWord(ListView listView, WordItem item) {
		this.phrase = new Phrase("", "", "", "");
		phrase.setUrl(item.soundName+".mp3");
		phrase.setText(item.word);
		phrase.setDetails("\n\n"+item.word+"\n"+item.phonetics+"\n");
		this.listView = listView;
		if (this.player != null) this.player.release();
		this.player = null;
		Dialog dialog = buildDialog(false);
		dialog.show();
		playSound();
	}

	/**
	 * Same as showPhrase, except that the dialog gets the remove-favorite button.
	 */
	public void showFavoritePhrase(ListView listView, Phrase phrase) {
		this.phrase = phrase;
		this.listView = listView;
		if (this.player != null) this.player.release();
		this.player = null;
		Dialog dialog = buildDialog(true);
		dialog.show();
		playSound();
	}

	/**
	 * phrase and listView are replaced, but player is left unchanged. The popup shows the word in
	 * the text view and its dutch field in the phonetics view.
	 */
	public void showWordPopup(ListView listView, WordItem item) {
		this.phrase = new Phrase("", "", "", "");
		phrase.setText(item.word);
		phrase.setDetails("\n\n\n"+item.dutch+"\n");
		this.listView = listView;
		// This is a plain Dialog, not a PlayerDialog, so pressing Back here releases no player.
		Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.popup, listView, false);

		dialog.setContentView(layout);
		dialog.setCancelable(true);

		// set the text
		TextView text = (TextView)layout.findViewById(R.id.text);
		TextView phonetics = (TextView)layout.findViewById(R.id.phonetics);
		text.setText(item.word);
		phonetics.setText(item.dutch);
		dialog.show();
	}
}
