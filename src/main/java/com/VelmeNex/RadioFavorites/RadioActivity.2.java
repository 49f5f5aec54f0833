package com.VelmeNex.RadioFavorites;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Station list screen. It shows the selected genre's stations in headed sections, saves the tapped
 * station to the "filename" preferences, and lets favorites be added, removed or moved to the top.
 */
public class RadioActivity extends Activity implements PurchasesUpdatedListener {
    SharedPreferences someData;
    String[] StationHeaders;
    /**
     * Row count per section, in display order. A section's offset into the genre array is twice
     * the sum of the earlier counts.
     */
    int[] StationArray;
    int TotalSections;
    HeaderListView list;
    AccessibilityManager am;
    boolean isExploreByTouchEnabled;
    int LoadState;
    int Countalt;
    boolean stationsPress = false;
    int picked = 0;

    /**
     * Installs the sectioned adapter for the current genre, the long-press handler, and the bottom
     * labels. It expects a[genreselected] to be loaded, StationArray to have an entry for every
     * section shown, and textbottom and textbottom2 to be set.
     */
    public void setStations2() {
        // The station list is marked as updated before the adapter is installed.
        stationlistUpdated = true;
        list.setAdapter(new SectionAdapter() {
            @Override
            public int numberOfSections() {
                return TotalSections;
            }

            @Override
            public int numberOfRows(int section) {
                // Negative sections have no rows. Sections past 21 reuse section 0's count.
                if (section < 0) {
                    return 0;
                } else if (section == 0) {
                    return StationArray[0];
                } else if (section == 1) {
                    return StationArray[1];
                } else if (section == 2) {
                    return StationArray[2];
                } else if (section == 3) {
                    return StationArray[3];
                } else if (section == 4) {
                    return StationArray[4];
                } else if (section == 5) {
                    return StationArray[5];
                } else if (section == 6) {
                    return StationArray[6];
                } else if (section == 7) {
                    return StationArray[7];
                } else if (section == 8) {
                    return StationArray[8];
                } else if (section == 9) {
                    return StationArray[9];
                } else if (section == 10) {
                    return StationArray[10];
                } else if (section == 11) {
                    return StationArray[11];
                } else if (section == 12) {
                    return StationArray[12];
                } else if (section == 13) {
                    return StationArray[13];
                } else if (section == 14) {
                    return StationArray[14];
                } else if (section == 15) {
                    return StationArray[15];
                } else if (section == 16) {
                    return StationArray[16];
                } else if (section == 17) {
                    return StationArray[17];
                } else if (section == 18) {
                    return StationArray[18];
                } else if (section == 19) {
                    return StationArray[19];
                } else if (section == 20) {
                    return StationArray[20];
                } else if (section == 21) {
                    return StationArray[21];
                } else {
                    return StationArray[0];
                }
            }

            @Override
            public Object getRowItem(int section, int row) {
                // Rows carry no item object. Clicks resolve stations by section and row instead.
                return null;
            }

            @Override
            public int getSectionHeaderViewTypeCount() {
                // There are two header view types, keyed by section parity, so a recycled header
                // is only handed back to a section of the same parity. Both types currently use
                // the same layout and color.
                return 2;
            }


            @Override
            public View getRowView(int section, int row, View convertView, ViewGroup parent) {
                View v;
                if (convertView == null) {
                    v = getLayoutInflater().inflate(getResources().getLayout(android.R.layout.simple_list_item_1), null);
                } else {
                    v = convertView;
                }
                // Each genre array stores stations as flat pairs. The even index is the value
                // saved as "sharedString", and the next odd index is the displayed name. A row's
                // name sits at 2 * row + 1 plus twice the row counts of all earlier sections. For
                // example, with StationArray = {3, 2, 4}, section 2 row 1 reads index 2 + 1 + 6 +
                // 4 = 13.
                try {
                    // Only sections 0 to 21 are mapped here. A higher section leaves whatever text
                    // the reused view already had.
                    if (section == 0) {
                        ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1));
                    }
                    if (section == 1) {
                        {
                            ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1 + StationArray[0] * 2));
                        }
                    }
                    if (section == 2) {
                        ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2));
                    }
                    if (section == 3) {
                        ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2));
                    }
                    if (section == 4) {
                        ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2));
                    }
                    if (section == 5) {
                        ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2));

                    }
                    if (section == 6) {
                        ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2));

                    }
                    if (section == 7) {
                        ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2));

                    }
                    if (section == 8) {
                        ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2));

                    }
                    if (section == 9) {
                        ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2));

                    }
                    if (section == 10) {
                        ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2));

                    }
                    if (section == 11) {
                        ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2));

                    }
                    if (section == 12) {
                        ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2));

                    }
                    if (section == 13) {
                        ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2));

                    }
                    if (section == 14) {
                        ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2));

                    }
                    if (section == 15) {
                        ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2));

                    }
                    if (section == 16) {
                        ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2));

                    }
                    if (section == 17) {
                        ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2));

                    }
                    if (section == 18) {
                        ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2));

                    }
                    if (section == 19) {
                        ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2 + StationArray[18] * 2));

                    }
                    if (section == 20) {
                        ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2 + StationArray[18] * 2 + StationArray[19] * 2));

                    }
                    if (section == 21) {
                        ((TextView) v).setText(" " + a[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2 + StationArray[18] * 2 + StationArray[19] * 2 + StationArray[20] * 2));

                    }
                } catch (JSONException e) {
                    // JSON errors are only printed, and the row keeps its previous text.
                    e.printStackTrace();
                }
                return v;
            }

            @Override
            public int getSectionHeaderItemViewType(int section) {
                return section % 2;
            }

            @Override
            public boolean hasSectionHeaderView(int section) {
                return true;
            }

            @Override
            public View getSectionHeaderView(final int section, View convertView,
                                             ViewGroup parent) {
                View v = convertView;
                if (convertView == null) {
                    if (getSectionHeaderItemViewType(section) == 0) {
                        v = getLayoutInflater().inflate(getResources().getLayout(R.layout.list_header), null);
                    } else {
                        v = getLayoutInflater().inflate(getResources().getLayout(R.layout.list_header), null);
                    }
                }
                if (getSectionHeaderItemViewType(section) == 0) {
                    ((TextView) v).setText(StationHeaders[Math.max(0, section)]);
                    v.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.header_color));
                } else {
                    ((TextView) v).setText(StationHeaders[Math.max(0, section)]);
                    v.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.header_color));
                }
                return v;
            }

            @Override
            public void onRowItemClick(AdapterView<?> parent, View view, int section,
                                       int row, long id) {
                super.onRowItemClick(parent, view, section, row, id);
                // A row tap calls checkStations only while no update has finished or is running.
                // stationsPress records that the check came from a tap.
                if (!stationsUpdated && !stationsUpdating) {
                    stationsPress = true;
                    checkStations();
                }
                Countalt = 1;
                LoadState = 2;
                // Mode 0 is MODE_PRIVATE. "filename" is the same store that holds favorites and
                // the saved station.
                someData = getSharedPreferences("filename", 0);
                SharedPreferences.Editor editor = someData.edit();
                String mySongString = "";
                // This uses the same offset rule as getRowView, without the + 1. The even index
                // gives the value that is compared with and saved as "sharedString", and the odd
                // index gives the name shown in both bottom labels. For example, with StationArray
                // = {3, 2}, section 1 row 0 reads indices 6 and 7.
                try {
                    if (section == 0) {
                        mySongString = (String) a[genreselected].get(row * 2);
                        textbottom.setText((String) a[genreselected].get(row * 2 + 1));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 1) {
                        mySongString = (String) a[genreselected].get((row * 2) + StationArray[0] * 2);
                        textbottom.setText((String) a[genreselected].get((row * 2) + 1 + StationArray[0] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 2) {
                        mySongString = (String) a[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2);
                        textbottom.setText((String) a[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 3) {
                        mySongString = (String) a[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2);
                        textbottom.setText((String) a[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 4) {
                        mySongString = (String) a[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2);
                        textbottom.setText((String) a[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 5) {
                        mySongString = (String) a[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2);
                        textbottom.setText((String) a[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 6) {
                        mySongString = (String) a[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2);
                        textbottom.setText((String) a[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 7) {
                        mySongString = (String) a[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2);
                        textbottom.setText((String) a[genreselected].get(((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2)));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 8) {
                        mySongString = (String) a[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2);
                        textbottom.setText((String) a[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 9) {
                        mySongString = (String) a[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2);
                        textbottom.setText((String) a[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 10) {
                        mySongString = (String) a[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2);
                        textbottom.setText((String) a[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 11) {
                        mySongString = (String) a[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2);
                        textbottom.setText((String) a[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 12) {
                        mySongString = (String) a[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2);
                        textbottom.setText((String) a[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 13) {
                        mySongString = (String) a[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2);
                        textbottom.setText((String) a[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 14) {
                        mySongString = (String) a[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2);
                        textbottom.setText((String) a[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 15) {
                        mySongString = (String) a[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2);
                        textbottom.setText((String) a[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 16) {
                        mySongString = (String) a[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2);
                        textbottom.setText((String) a[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 17) {
                        mySongString = (String) a[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2);
                        textbottom.setText((String) a[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 18) {
                        mySongString = (String) a[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2);
                        textbottom.setText((String) a[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 19) {
                        mySongString = (String) a[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2 + StationArray[18] * 2);
                        textbottom.setText((String) a[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2 + StationArray[18] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 20) {
                        mySongString = (String) a[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2 + StationArray[18] * 2 + StationArray[19] * 2);
                        textbottom.setText((String) a[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2 + StationArray[18] * 2 + StationArray[19] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 21) {
                        mySongString = (String) a[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2 + StationArray[18] * 2 + StationArray[19] * 2 + StationArray[20] * 2);
                        textbottom.setText((String) a[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2 + StationArray[18] * 2 + StationArray[19] * 2 + StationArray[20] * 2));
                        textbottom2.setText(textbottom.getText());
                    }
                } catch (JSONException e1) {
                    // If a lookup throws, the labels keep their previous text, but the code below
                    // still compares and saves mySongString.
                    e1.printStackTrace();
                }
                // The AccessibilityManager is fetched once and then reused. Touch exploration is
                // re-read on every tap, so toggling it takes effect without rebuilding the list.
                if (am == null) {
                    am = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
                }
                isExploreByTouchEnabled = am.isTouchExplorationEnabled();
                // A missing key reads as "No Data", so on first use the tap never matches and
                // takes the save branch.
                String someStringData1 = someData.getString("sharedString", "No Data");
                // With touch exploration on, tapping the station that is already saved while the
                // service runs calls exitNotification. Without touch exploration, every tap saves
                // and calls showNotification, even for the same station.
                if (isExploreByTouchEnabled && mySongString.equals(someStringData1) && Config.isServiceRunning) {
                    exitNotification();
                } else {
                    editor.putString("sharedString", mySongString);
                    // songString is read from textbottom after the branch above has set it, so it
                    // holds the display name. Moving this save above the lookup would store the
                    // previous station's name.
                    editor.putString("songString", textbottom.getText().toString());
                    editor.apply();
                    showNotification();
                }
            }
        });
        list.getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                // Genre 23 holds the favorites. A long press there opens the edit dialog; in any
                // other genre it adds the pressed station to favorites.
                if (genreselected == 23) {
                    // No dialog is shown once the activity is finishing.
                    if(!isFinishing()) {
                        // The long-press position is read as counting one item ahead of the first
                        // row, so position * 2 - 1 is the index of the station name in a[23], and
                        // picked - 1 is its paired key. For example, position 1 gives picked 1
                        // (elements 0 and 1), and position 3 gives picked 5 (elements 4 and 5).
                        // This mapping holds only while the favorites rows follow a single leading
                        // item.
                        picked = ((position * 2) - 1);
                        AlertDialog.Builder builder = new AlertDialog.Builder(RadioActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                        builder.setTitle("Radio Favorites")
                                .setIcon(R.drawable.icon)
                                .setMessage("Station Options")
                                .setNeutralButton("Remove Station", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        Toast.makeText(getApplicationContext(), "Station Removed", Toast.LENGTH_SHORT).show();
                                        StringBuilder sb = new StringBuilder(a[23].length() - 2);
                                        int somePicked = a[23].length();
                                        String quoteStation = "\"";
                                        String quoteEnd = "\",";
                                        if (somePicked > 0) {
                                            for (int i = 0; i <= somePicked; i++) {
                                                // Both halves of the chosen pair are skipped, so the
                                                // key and name are removed together. All other
                                                // elements keep their order.
                                                if (i != picked && i != picked - 1) {
                                                    try {
                                                        sb.append(quoteStation + (String) a[genreselected].get(i) + quoteEnd);
                                                    } catch (JSONException ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                        // "favorites" stores pairs as quoted strings, each
                                        // followed by a comma, with no brackets. This is the same
                                        // form the add path appends to.
                                        SharedPreferences filePrefs = getSharedPreferences("filename", 0);
                                        SharedPreferences.Editor editor = filePrefs.edit();
                                        editor.putString("favorites", sb.toString());
                                        editor.apply();
                                        try {
                                            // Brackets are added only when parsing. a[23] is
                                            // replaced before genreUpdate runs, so the list shows
                                            // the new contents. If parsing throws, a[23] keeps its
                                            // old contents while the preference already holds the
                                            // new text.
                                            a[23] = new JSONArray("[" + sb.toString() + "]");
                                        } catch (JSONException e2) {
                                            e2.printStackTrace();
                                        }
                                        // Favorites are shown as one section, so its row count is
                                        // the pair count. For example, 10 elements give 5 rows.
                                        StationArray[0] = a[23].length() / 2;
                                        genreUpdate();
                                    }
                                })
                                .setNegativeButton("Make 1st Favorite", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        Toast.makeText(getApplicationContext(), "Station moved to top", Toast.LENGTH_SHORT).show();
                                        StringBuilder sb = new StringBuilder(a[23].length() - 2);
                                        int somePicked = a[23].length();
                                        String quoteStation = "\"";
                                        String quoteEnd = "\",";
                                        if (somePicked > 0) {
                                            for (int i = 0; i <= somePicked; i++) {
                                                // The first pass writes only the chosen pair, key
                                                // before name, because picked - 1 is visited before
                                                // picked. The second pass writes every other element
                                                // in its old order. Together they move that station
                                                // to the front while keeping the even/odd layout.
                                                if (i == picked || i == picked - 1) {
                                                    try {
                                                        sb.append(quoteStation + (String) a[genreselected].get(i) + quoteEnd);
                                                    } catch (JSONException ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }
                                            }
                                            for (int i2 = 0; i2 <= somePicked; i2++) {
                                                if (i2 != picked && i2 != picked - 1) {
                                                    try {
                                                        sb.append(quoteStation + (String) a[genreselected].get(i2) + quoteEnd);
                                                    } catch (JSONException ex1) {
                                                        ex1.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                        SharedPreferences filePrefs = getSharedPreferences("filename", 0);
                                        SharedPreferences.Editor editor = filePrefs.edit();
                                        editor.putString("favorites", sb.toString());
                                        editor.apply();
                                        try {
                                            // The list is reparsed the same way as after a
                                            // removal, so a[23] matches the stored text before
                                            // genreUpdate.
                                            a[23] = new JSONArray("[" + sb.toString() + "]");
                                        } catch (JSONException e3) {
                                            e3.printStackTrace();
                                        }
                                        // The count is unchanged by a move, but it is recomputed
                                        // from the parsed array so it always matches a[23].
                                        StationArray[0] = a[23].length() / 2;
                                        genreUpdate();
                                    }
                                })
                                .setPositiveButton("Cancel", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        // Cancel only closes the dialog and leaves favorites
                                        // untouched.
                                        dialog.cancel();
                                    }
                                });
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                // The dialog buttons exist only once it is shown, so their colors
                                // are set from the show listener rather than on the builder.
                                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.highlight_color));
                                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.highlight_color));
                                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.highlight_color));
                                // Below Lollipop, the window gets a white background and the decor
                                // view is made transparent. From Lollipop on, the theme's own
                                // background is left alone. Both branches under Lollipop set the
                                // same white.
                                if (Build.VERSION.SDK_INT <  Build.VERSION_CODES.LOLLIPOP) {
                                    if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.KITKAT) {
                                        //noinspection ConstantConditions
                                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                                    }
                                    else {
                                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                                    }
                                    //noinspection ConstantConditions,deprecation
                                    alertDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
                                }
                            }
                        });
                        alertDialog.show();
                    }
                } else {
                    try {
                        String quoteStation = "\"";
                        String quoteEnd = "\",";
                        SharedPreferences filePrefs = getSharedPreferences("filename", 0);
                        SharedPreferences.Editor editor = filePrefs.edit();
                        // Only odd indices (names) are scanned. Row text is the name with a
                        // leading space, so contains() matches it. The first name found inside the
                        // pressed row's text is taken, even if it belongs to an earlier station
                        // whose name is part of the pressed one.
                        for (int i = 1; i < a[genreselected].length(); i += 2) {
                            if (((TextView) view).getText().toString().contains(a[genreselected].get(i).toString())) {
                                String myName = quoteStation + (String) a[genreselected].get(i - 1) + quoteEnd;
                                String myValue = quoteStation + (String) a[genreselected].get(i) + quoteEnd;
                                String value = filePrefs.getString("favorites", null);
                                if (value != null) {
                                    // Duplicates are detected by the quoted name with its trailing
                                    // comma. The toast below still appears when nothing was added.
                                    if (!value.contains(myValue)) {
                                        // The key is appended before the name, keeping the pair
                                        // layout that the favorites parse expects.
                                        editor.putString("favorites", value + myName + myValue);
                                        editor.apply();
                                    }
                                } else {
                                    // With no stored favorites, the list starts with this single
                                    // pair.
                                    editor.putString("favorites", myName + myValue);
                                    editor.apply();
                                }
                                Toast toast = Toast.makeText(getApplicationContext(), (String) a[genreselected].get(i) + "\nAdded to Favorites", Toast.LENGTH_SHORT);
                                // The message TextView is looked up in the toast's view and
                                // centered only if it is found.
                                TextView v = toast.getView().findViewById(android.R.id.message);
                                if (v != null) {
                                    v.setGravity(Gravity.CENTER);
                                }
                                toast.show();
                                break;
                            }
                        }
                    } catch (JSONException ex2) {
                        ex2.printStackTrace();
                    }
                }
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
        // This restores the bottom labels. With no saved songString, both labels show placeholder
        // text and sharedString is seeded with the first key of the current genre. songString is
        // not written here, so this branch runs again until a row is tapped.
        someData = getSharedPreferences("filename", 0);
        String someStringData = someData.getString("songString", "No Data");
        if (someStringData.equals("No Data")) {
            SharedPreferences.Editor editor = someData.edit();
            try {
                String mySongString;
                mySongString = (String) a[genreselected].get(1);
                textbottom.setText("Station Name");
                textbottom2.setText("Station Name");
                editor.putString("sharedString", (String) a[genreselected].get(0));
                editor.apply();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Otherwise both labels show the last saved display name.
            textbottom.setText(someStringData);
            textbottom2.setText(textbottom.getText());
        }
    }

    /**
     * One JSONArray per genre, 25 slots. Index 23 is the favorites list edited by the long-press
     * dialog. Each array holds flat pairs: key at an even index, name at the next odd index.
     */
    JSONArray[] a = new JSONArray[25];
    TextView textbottom, textbottom2;

    /**
     * These two flags gate the checkStations call made from row taps.
     */
    boolean stationsUpdated = false;
    boolean stationsUpdating = false;
    boolean stationlistUpdated = false;
    /**
     * Index into a; 23 selects favorites.
     */
    int genreselected = 0;
}
