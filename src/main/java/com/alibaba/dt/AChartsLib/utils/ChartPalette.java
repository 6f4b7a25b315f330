/*
 * Loads eight theme colors from the library's color resources when constructed, storing them both
 * in static fields shared by every instance and in the instance's colorArray in main-to-eighth
 * order. The static fields hold zero until the first instance is built, and each later
 * construction overwrites them.
 */
package com.alibaba.dt.AChartsLib.utils;

import android.content.Context;

import com.alibaba.dt.dchartlib.R;

/**
 * Palette class for charts
 *
 */
public class ChartPalette {
  public Context mContext;
  public int[] colorArray;
  


  public static int THEME_COLOR_MAIN;
  public static int THEME_COLOR_SECONDARY;
  public static int THEME_COLOR_THIRD;
  public static int THEME_COLOR_FOURTH;
  public static int THEME_COLOR_FIFTH;
  public static int THEME_COLOR_SIXTH;
  public static int THEME_COLOR_SEVENTH;
  public static int THEME_COLOR_EIGHTH;
  
  /**
   * Needs a Context whose resources contain these colors; Resources.getColor throws
   * NotFoundException for a missing one.
   */
  public ChartPalette(Context context){
	  this.mContext = context;
	  
	  THEME_COLOR_MAIN = mContext.getResources().getColor(R.color.themeColorMain);
	  THEME_COLOR_SECONDARY = mContext.getResources().getColor(R.color.themeColorSecondary);
	  THEME_COLOR_THIRD = mContext.getResources().getColor(R.color.themeColorThird);
	  THEME_COLOR_FOURTH = mContext.getResources().getColor(R.color.themeColorFourth);
	  THEME_COLOR_FIFTH = mContext.getResources().getColor(R.color.themeColorFifth);
	  THEME_COLOR_SIXTH = mContext.getResources().getColor(R.color.themeColorSixth);
	  THEME_COLOR_SEVENTH = mContext.getResources().getColor(R.color.themeColorSeventh);
	  THEME_COLOR_EIGHTH = mContext.getResources().getColor(R.color.themeColorEighth);

	  this.colorArray = new int[]{THEME_COLOR_MAIN,THEME_COLOR_SECONDARY,
			  			THEME_COLOR_THIRD,THEME_COLOR_FOURTH,THEME_COLOR_FIFTH,
			  			THEME_COLOR_SIXTH,THEME_COLOR_SEVENTH,THEME_COLOR_EIGHTH};
  }
  
    
}
