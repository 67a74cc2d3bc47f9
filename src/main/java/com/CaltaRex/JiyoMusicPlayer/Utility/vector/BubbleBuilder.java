package com.CaltaRex.JiyoMusicPlayer.Utility.vector;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayDeque;

/**
 * Reads a <vector> drawable resource into a BubbleStyle for a target view, so that one of its
 * paths, found by its android:name, can be recoloured (for example a speech bubble that gets a
 * different colour per list row). Groups' translate, scale and rotate are applied to their paths.
 * A resource that can't be read gives no paths, and the target's background is left alone.
 */
public class BubbleBuilder {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final Context context;
    private final BubbleStyle style;

    public BubbleBuilder(Context context, int vectorRes, View target) {
        this.context = context;
        BubbleStyle read = null;
        try {
            read = read(vectorRes, target);
        } catch (Exception e) {
            e.printStackTrace();
        }
        style = read;
    }

    /** The path with this android:name, or null if the vector has none. */
    public BubbleStyle.Bubble findPath(String name) {
        return style == null ? null : style.findBubble(name);
    }

    private BubbleStyle read(int vectorRes, View target) throws Exception {
        XmlResourceParser parser = context.getResources().getXml(vectorRes);
        try {
            BubbleStyle result = null;
            ArrayDeque<Matrix> groups = new ArrayDeque<Matrix>();
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("vector".equals(tag)) {
                        result = new BubbleStyle(parser.getAttributeFloatValue(ANDROID, "viewportWidth", 0),
                                parser.getAttributeFloatValue(ANDROID, "viewportHeight", 0), target);
                    } else if ("group".equals(tag)) {
                        Matrix matrix = new Matrix();
                        if (!groups.isEmpty()) {
                            matrix.set(groups.peek());
                        }
                        matrix.preConcat(groupMatrix(parser));
                        groups.push(matrix);
                    } else if ("path".equals(tag) && result != null) {
                        result.addBubble(readPath(parser, groups.isEmpty() ? null : groups.peek()));
                    }
                } else if (event == XmlPullParser.END_TAG && "group".equals(parser.getName())) {
                    groups.pop();
                }
            }
            return result;
        } finally {
            parser.close();
        }
    }

    /** The transform a <group> gives its children, in the order VectorDrawable applies it. */
    private Matrix groupMatrix(XmlResourceParser parser) {
        float pivotX = parser.getAttributeFloatValue(ANDROID, "pivotX", 0);
        float pivotY = parser.getAttributeFloatValue(ANDROID, "pivotY", 0);
        Matrix matrix = new Matrix();
        matrix.postTranslate(-pivotX, -pivotY);
        matrix.postScale(parser.getAttributeFloatValue(ANDROID, "scaleX", 1),
                parser.getAttributeFloatValue(ANDROID, "scaleY", 1));
        matrix.postRotate(parser.getAttributeFloatValue(ANDROID, "rotation", 0), 0, 0);
        matrix.postTranslate(parser.getAttributeFloatValue(ANDROID, "translateX", 0) + pivotX,
                parser.getAttributeFloatValue(ANDROID, "translateY", 0) + pivotY);
        return matrix;
    }

    private BubbleStyle.Bubble readPath(XmlResourceParser parser, Matrix transform) {
        String pathData = parser.getAttributeValue(ANDROID, "pathData");
        Path path = pathData == null ? new Path() : PathParser.createPathFromPathData(pathData);
        if (transform != null) {
            path.transform(transform);
        }
        BubbleStyle.Bubble bubble = new BubbleStyle.Bubble(parser.getAttributeValue(ANDROID, "name"), path);
        bubble.fillColor = readColor(parser, "fillColor");
        bubble.fillAlpha = parser.getAttributeFloatValue(ANDROID, "fillAlpha", 1);
        bubble.strokeColor = readColor(parser, "strokeColor");
        bubble.strokeAlpha = parser.getAttributeFloatValue(ANDROID, "strokeAlpha", 1);
        bubble.strokeWidth = parser.getAttributeFloatValue(ANDROID, "strokeWidth", 0);
        // android:fillType is nonZero (0) or evenOdd (1).
        if (parser.getAttributeIntValue(ANDROID, "fillType", 0) == 1) {
            path.setFillType(Path.FillType.EVEN_ODD);
        }
        return bubble;
    }

    /** A colour given as a literal or a @color reference; none (transparent) when missing. */
    private int readColor(XmlResourceParser parser, String name) {
        int resId = parser.getAttributeResourceValue(ANDROID, name, 0);
        if (resId != 0) {
            try {
                return ContextCompat.getColor(context, resId);
            } catch (Exception e) {
                return Color.TRANSPARENT;
            }
        }
        String value = parser.getAttributeValue(ANDROID, name);
        if (value == null) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return parser.getAttributeIntValue(ANDROID, name, Color.TRANSPARENT);
        }
    }
}
