/*
 * A GPUImageView that keeps a single current filter under key 0 of filterMap, mirrors it into
 * filterList and hands it to the view through setFilter. setNormalFilterLevel only acts after one
 * of the two setters has stored a filter; it passes the new level to that same filter and then
 * applies it again.
 */
package com.ai.photoart.fx.adjust;

import android.content.Context;
import android.util.AttributeSet;

import com.ai.photoart.fx.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.g_2;
import jp.co.cyberagent.android.gpuimage.grafika.filter.n_2;

public class AdjustFilterSurfaceView extends GPUImageView {

	private static final String TAG = StringDecoder.decode("", "");

	private ArrayList<g_2> filterList = new ArrayList<>();

	/**
	 * Only key 0 is ever written, so each setter replaces the previous filter and filterList never
	 * holds more than one entry.
	 */
	private HashMap<Integer, g_2> filterMap = new HashMap<>();
	private GPUImageFilter filter;

	public AdjustFilterSurfaceView(Context context) {
		super(context);
	}

	public void setAdjustFilter(n_2 adjustFilter) {
		filterMap.put(0, adjustFilter);
		filterList.clear();
		filterList.addAll(filterMap.values());
		setFilter(adjustFilter);
	}

	public void setNormalFilter(g_2 iFilter) {
		filterMap.put(0, iFilter);
		filterList.clear();
		filterList.addAll(filterMap.values());
		setFilter(iFilter);
	}

	public void setNormalFilterLevel(float filterLevel) {
		// Returns without effect when no filter has been stored yet.
		if (filterMap.get(0) == null) {
			return;
		}

		g_2 filter = filterMap.get(0);
		filter.C(filterLevel);
		setFilter(filter);
	}

	public AdjustFilterSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
