/*
 * Help screen for the top-users feature. It themes the window and optional background, then fills
 * two static boxes (points and badges), each with a tinted icon and body text. It ends with a
 * share section for the app. Each box takes a new media-box drawable from ThemeManager.FACTORY and
 * colours its icon with the global text colour key. The background URL comes from the K_MORE_BG
 * key.
 */
package com.zalralor.app_1556.topusers;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalralor.app_1556.R;
import com.zalralor.config.ThemeManager;
import com.zalralor.framework.AbstractActivityII;
import com.zalralor.helpers.ViewBuilder;
import com.zalralor.useractions.OnShareClickListener;
import com.zalralor.views.HeaderTextView;
import com.zalralor.views.ShareSection;

public class TopUsersHelp extends AbstractActivityII {

    public static final String TAG = TopUsersHelp.class.getName();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_users_help);
        configActionBar(getString(R.string.help));
        ViewBuilder.windowBackground(findViewById(R.id.window_container));
        // Runs after the window background is set and before the scroll view is styled, because
        // hasBackgroundImage below depends on this setup.
        super.initBackground();
        
        // With a background image, the scroll view gets a semi-transparent drawable so text stays
        // readable over the picture. Without one, the layout's own background is kept.
        if (hasBackgroundImage()) {
            findViewById(R.id.scrollview).setBackgroundDrawable(ThemeManager.FACTORY.newSemiTransparentDrawable());
        }
        
        HeaderTextView useApp = (HeaderTextView) findViewById(R.id.use_app_header);
        useApp.setText(getString(R.string.use_this_app));
                
        createEarnPointsBox();
        createEarnBadgesBox();
        createShareAppSection();
    }
    
    private void createEarnPointsBox() {
        RelativeLayout earnPoints = (RelativeLayout) findViewById(R.id.earn_points_container);
        // Each box gets its own new drawable from the factory, so the two boxes do not share
        // drawable state.
        earnPoints.setBackgroundDrawable(ThemeManager.FACTORY.newMediaBox());
        
        ImageView earnPointsImg = (ImageView) findViewById(R.id.earn_points_icon);
        earnPointsImg.setImageDrawable(    
            ThemeManager.FACTORY.newColoredBitmap(
                                            R.drawable.points_icon_light,
                                            R.string.K_GLOBAL_TEXT_COLOR));
                
        TextView earnPointsTxt = (TextView) findViewById(R.id.earn_points_txt);
        ViewBuilder.bodyText(earnPointsTxt, getString(R.string.earn_points_desc));
    }
    
    private void createEarnBadgesBox() {
        RelativeLayout earnBadges = (RelativeLayout) findViewById(R.id.earn_badges_container);
        // Only the badges box is marked selected; the points box keeps the default state, so a
        // state-aware background can tell them apart.
        earnBadges.setSelected(true);
        earnBadges.setBackgroundDrawable(ThemeManager.FACTORY.newMediaBox());
        
        ImageView earnBadgesImg = (ImageView) findViewById(R.id.earn_badges_icon);
        earnBadgesImg.setImageDrawable(    
            ThemeManager.FACTORY.newColoredBitmap(
                                            R.drawable.badges_icon_light,
                                            R.string.K_GLOBAL_TEXT_COLOR));
                
        TextView earnBadgesTxt = (TextView) findViewById(R.id.earn_badges_txt);
        ViewBuilder.bodyText(earnBadgesTxt, getString(R.string.earn_badges_desc));
    }
    
    private void createShareAppSection() {
        // One listener is built per screen from the configured app id and name, with null as the
        // third argument. The Runnable only defers its execute call until the share section fires.
        final OnShareClickListener listener = new OnShareClickListener(this, confMan.getAppId(), null);
        listener.setShareTitle(confMan.getAppName());
        ShareSection section = (ShareSection) findViewById(R.id.share_app_section);
        section.init(new Runnable() {
            @Override
            public void run() {
                listener.execute();
            }
        });
    }

    @Override
    protected String getBackgroundImageUrl() {
        // Reuses the K_MORE_BG theme key, not a top-users one, for this screen's background.
        return ThemeManager.get().getBackgroundUrl(R.string.K_MORE_BG);
    }
}
