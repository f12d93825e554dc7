/*
 * Adapter for ranked top-user rows. Each row shows a 1-based rank, avatar, nickname and "total
 * points" text. Avatars load through the inherited bitmapMgr. The first successful load of a row
 * sets its "avatarRetrieved" value, so later redraws of that row skip the loading spinner.
 * Clicking a row opens that user's profile, but only when the network is up. Otherwise a short
 * offline toast is shown.
 */
package com.zalralor.app_1556.topusers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralor.app_1556.R;
import com.zalralor.app_1556.user.UserProfile;
import com.zalralor.constants.IntentExtras;
import com.zalralor.dataaccess.BitmapManager;
import com.zalralor.framework.AbstractListAdapter;
import com.zalralor.helpers.App;
import com.zalralor.helpers.MoroToast;
import com.zalralor.helpers.Strings;
import com.zalralor.helpers.Utils;
import com.zalralor.helpers.ViewBuilder;
import com.zalralor.models.DataRow;
import com.zalralor.views.ThreadedImageView;

public class TopUsersListAdapter extends AbstractListAdapter {

    public static final String TAG = TopUsersListAdapter.class.getName();
    
    public TopUsersListAdapter(Activity activity) {
        super(activity);
    }
    
    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        final DataRow data = items.get(position);
        // Read as true only after an earlier successful avatar load for this same row.
        final boolean avatarRetrieved = Utils.isTrue(data.getValue("avatarRetrieved"));
        ViewHolder holder;
        
        if (row == null) {
            holder = new ViewHolder();
            row = makeView(parent, holder);
        } else {
            holder = (ViewHolder) row.getTag();
            
            // A reused row may still show another user's avatar. Rows not yet loaded hide it and
            // show the spinner until imageFinished runs, while loaded rows skip this and keep the
            // image visible.
            if (!avatarRetrieved) {
                holder.avatar.setImageVisible(View.INVISIBLE);
                holder.avatar.setProgressVisibility(View.VISIBLE);
            }
        }
        
        // Rank is the position plus one, so the row at position 0 shows "1".
        ViewBuilder.rowNumberText(holder.position, String.valueOf(position + 1));
        
        String avatarUrl = data.getValue(R.string.K_PROFILE_IMAGE);
        final BitmapManager.Parameters params = new BitmapManager.Parameters(avatarUrl, holder.avatar.getImageView());
        final ViewHolder finalHolder = holder;
        // Asks the bitmap manager for a square bitmap, AVATAR_MEDIUM on each side.
        params.size = new Point(AVATAR_MEDIUM, AVATAR_MEDIUM);
        
        // Runs when the load ends. It always hides the spinner, swaps in default_image on failure,
        // and marks the row as retrieved on its first success.
        params.imageFinished = new Runnable() {
            @Override
            public void run() {
                finalHolder.avatar.setProgressVisibility(View.INVISIBLE);
                
                if (!params.success) {
                    finalHolder.avatar.getImageView().setImageResource(R.drawable.default_image);
                } else if (!avatarRetrieved) {
                    data.addValue("avatarRetrieved", "true");
                }
            }
        };
        
        bitmapMgr.loadBitmap(params);      
        ViewBuilder.titleText(holder.nickname, data.getValue(R.string.K_NICKNAME));
        // Joins the total, a space and the localized "points" word. For example, a total of "120"
        // becomes "120 " followed by that word.
        String text = Strings.build(new String[] {data.getValue(R.string.K_TOTAL), " ", activity.getString(R.string.points)});
        ViewBuilder.infoText(holder.total, text, true);
        holder.total.setTextSize(13.0f);
        // The row is passed through ViewBuilder.listViewRow with its position before returning, to
        // apply row styling.
        return ViewBuilder.listViewRow(row, position);
    }
    
    private View makeView(ViewGroup parent, ViewHolder holder) {
        View row = mInflater.inflate(R.layout.top_users_item_row, parent, false);
        holder.nickname = (TextView) row.findViewById(R.id.nickname);
        holder.position = (TextView) row.findViewById(R.id.position);
        holder.total = (TextView) row.findViewById(R.id.total);
        holder.avatar = (ThreadedImageView) row.findViewById(R.id.thumb);
        // Sized to match the AVATAR_MEDIUM request in getView.
        holder.avatar.init(null, null, AVATAR_MEDIUM, AVATAR_MEDIUM, false);
        row.setTag(holder);
        return row;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The profile screen is opened only when the network is up.
        if (Utils.isNetworkUp()) {
            showProfile(position);
        } else {
            MoroToast.makeText(R.string.not_available_offline, Toast.LENGTH_SHORT, 215132);
        }
    }
    
    private void showProfile(int position) {
        DataRow row = items.get(position);
        Intent intent = new Intent(App.get(), UserProfile.class);
        // The profile is keyed by the row's device id, sent under the "userId" extra.
        intent.putExtra(IntentExtras.get("userId"), row.getValue(R.string.K_DEVICE_ID));
        activity.startActivity(intent);
    }
    
    private static class ViewHolder {
        TextView nickname;
        TextView position;
        TextView total;
        ThreadedImageView avatar;
    }
}
