/*
 * Displays one about entry as a titled text page. Before launch, the caller sets the static
 * aboutInfo; onCreate puts its first string in the header and its second in the body.
 */
package com.ixtafen.taalgids.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtafen.taalgids.fraans.german.R;
import com.ixtafen.taalgids.model.TextPair;

public class AboutDetailsActivity extends BaseActivity
{
    /**
     * This must be non-null when onCreate runs, because both fields are read without a check.
     */
    public static TextPair aboutInfo=null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        RelativeLayout layout = (RelativeLayout) View.inflate(this, R.layout.about_text_layout, null);
        TextView title = ((TextView) layout.findViewById(R.id.header_label_tv));
        title.setText(aboutInfo.first);
        
        TextView text = ((TextView) layout.findViewById(R.id.about_details));
		text.setText(aboutInfo.second);

        showView(layout);
    }
}
