/*
 * Stand-in for com.zhy.changeskin.SkinManager (ChangeSkin library, not served by a registry), written from the
 * app's calls: it keeps the current skin name (stored in SharedPreferences, read back by getSkin) and applies it
 * to the views tagged "skin:<resource name>:<background|textColor|src|divider>", with the resource named
 * <resource name>_<skin> (a colour, drawable or mipmap of the app), in every registered activity and in the
 * views passed to apply.
 */
package com.zhy.changeskin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SkinManager {

    private static final String PREFS = "changeskin";
    private static final String KEY_SKIN = "skin_name";
    private static final String TAG_PREFIX = "skin:";
    private static final SkinManager INSTANCE = new SkinManager();

    private final List<Activity> activities = new ArrayList<>();
    private SharedPreferences prefs;
    private String skin = "";

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        skin = prefs.getString(KEY_SKIN, "");
    }

    /** The current skin name, "" when none was chosen. */
    public String getSkin() {
        return skin;
    }

    /**
     * Takes only a suffix for the app's own resources; skins loaded from a separate plugin
     * package, which the library also offers, are not available here.
     */
    public void changeSkin(String skinName) {
        skin = skinName == null ? "" : skinName;
        if (prefs != null) {
            prefs.edit().putString(KEY_SKIN, skin).apply();
        }
        for (Activity activity : new ArrayList<>(activities)) {
            apply(activity.getWindow().getDecorView());
        }
    }

    /** The skin goes on after the screen's first layout, so that views added after register (pages, rows) take it too. */
    public void register(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
        View decor = activity.getWindow().getDecorView();
        decor.post(() -> apply(decor));
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    /** Applies the current skin to the view and everything under it. */
    public void apply(View view) {
        // With no skin chosen, nothing is applied, so views keep any skin already put on them. The
        // library instead applies the resources without a suffix.
        if (skin.isEmpty() || view == null) {
            return;
        }
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith(TAG_PREFIX)) {
            String[] parts = ((String) tag).split(":");
            if (parts.length == 3) {
                applyAttr(view, parts[1] + "_" + skin, parts[2]);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i));
            }
        }
    }

    private static void applyAttr(View view, String resName, String attr) {
        Context context = view.getContext();
        Resources res = context.getResources();
        String type = "color";
        int id = res.getIdentifier(resName, type, context.getPackageName());
        for (String other : new String[]{"drawable", "mipmap"}) {
            if (id == 0) {
                type = other;
                id = res.getIdentifier(resName, type, context.getPackageName());
            }
        }
        if (id == 0) {
            return;
        }
        if ("background".equals(attr)) {
            view.setBackgroundResource(id);
        } else if ("textColor".equals(attr) && view instanceof TextView && "color".equals(type)) {
            ((TextView) view).setTextColor(res.getColorStateList(id, context.getTheme()));
        } else if ("src".equals(attr) && view instanceof ImageView) {
            ((ImageView) view).setImageResource(id);
        } else if ("divider".equals(attr) && view instanceof ListView) {
            ListView list = (ListView) view;
            int height = list.getDividerHeight();
            list.setDivider(res.getDrawable(id, context.getTheme()));
            list.setDividerHeight(height);
        }
    }
}
