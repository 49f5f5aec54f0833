package com.VelmeNex.RadioFavorites;

import android.app.Activity;
import android.content.SharedPreferences;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.json.JSONArray;
import org.json.JSONException;

// Fills the section headers and per-section station counts for the selected genre,
// and loads the saved favorites list when the favorites genre is chosen.
public class RadioActivity extends Activity implements PurchasesUpdatedListener {
 /**
  * Genre number selecting which branch of updateHeaders runs. Values 0 to 21 are single genres, 22
  * is the browse-by-genre list and 23 is the saved favorites.
  */
 int genreselected=0;
 /**
  * Number of leading StationHeaders and StationArray entries that belong to the current genre. It
  * ranges from 1 to 22.
  */
 int TotalSections;
 String[] StationHeaders;
 /**
  * Must hold at least 22 ints, because every branch writes up to index 21.
  */
 int[] StationArray;
 /**
  * Holds 25 slots. Slot 23 is the favorites list and lines up with genreselected value 23.
  */
 JSONArray[] a=new JSONArray[25];

 /**
  * Sets TotalSections and the first TotalSections entries of StationHeaders and StationArray for
  * genreselected. StationArray[i] is the station count for header i. StationArray and
  * StationHeaders must already be allocated, since this method only writes into them. Any
  * genreselected outside 0 to 23 changes nothing, and the previous genre's values stay in place.
  */
 void updateHeaders() {
  if (genreselected==0) { //Oldies
   TotalSections=8;
   // Counts past TotalSections are zeroed up to index 21 so no count from a larger genre remains.
   // For example, the 8 Oldies sections hold 7+3+8+2+4+4+5+16 = 49 stations.
   StationArray[0]=7; StationArray[1]=3; StationArray[2]=8; StationArray[3]=2; StationArray[4]=4; StationArray[5]=4; StationArray[6]=5; StationArray[7]=16; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   // Most branches write headers only up to index 9, so headers 10 to 21 left by Browse By Genre
   // stay in the array. They fall past TotalSections, which is at most 10 outside that branch.
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="ALL OLDIES"; StationHeaders[2]="DECADES"; StationHeaders[3]="BIG BAND"; StationHeaders[4]="SMOOTH OLDIES"; StationHeaders[5]="SPECIALTY OLDIES"; StationHeaders[6]="INTERNATIONAL OLDIES"; StationHeaders[7]="OLDIES MIX"; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==1) { //70s
   TotalSections=4;
   StationArray[0]=3; StationArray[1]=2; StationArray[2]=5; StationArray[3]=8; StationArray[4]=0; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="TOTALLY 70s"; StationHeaders[2]="INTERNATIONAL 70s"; StationHeaders[3]="70s MIX"; StationHeaders[4]=""; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==2) { //80s
   TotalSections=4;
   StationArray[0]=4; StationArray[1]=2; StationArray[2]=7; StationArray[3]=14; StationArray[4]=0; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="TOTALLY 80s"; StationHeaders[2]="INTERNATIONAL 80s"; StationHeaders[3]="80s MIX"; StationHeaders[4]=""; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==3) { //90s
   TotalSections=1;
   StationArray[0]=11; StationArray[1]=0; StationArray[2]=0; StationArray[3]=0; StationArray[4]=0; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="90s MIX"; StationHeaders[1]=""; StationHeaders[2]=""; StationHeaders[3]=""; StationHeaders[4]=""; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==4) { //Classical
   TotalSections=7;
   StationArray[0]=8; StationArray[1]=6; StationArray[2]=14; StationArray[3]=13; StationArray[4]=9; StationArray[5]=17; StationArray[6]=9; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="NEWLY ADDED"; StationHeaders[2]="FAMOUS COMPOSERS"; StationHeaders[3]="INSTRUMENTAL MIX"; StationHeaders[4]="VOCAL CLASSICAL"; StationHeaders[5]="CLASSICAL MIX"; StationHeaders[6]="VARIOUS STATIONS"; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==5) { //Country
   TotalSections=5;
   StationArray[0]=4; StationArray[1]=3; StationArray[2]=5; StationArray[3]=9; StationArray[4]=5; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="BLUEGRASS"; StationHeaders[2]="CLASSIC COUNTRY"; StationHeaders[3]="TODAY'S HITS"; StationHeaders[4]="VARIOUS MIX"; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==6) { //Christian
   TotalSections=9;
   StationArray[0]=8; StationArray[1]=12; StationArray[2]=8; StationArray[3]=2; StationArray[4]=5; StationArray[5]=8; StationArray[6]=3; StationArray[7]=4; StationArray[8]=14; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="TODAY'S MIX"; StationHeaders[2]="GOSPEL / TRADITIONAL"; StationHeaders[3]="LIGHT MIX"; StationHeaders[4]="HEALING MIX"; StationHeaders[5]="SPECIALTY STATIONS"; StationHeaders[6]="FAMILY MIX"; StationHeaders[7]="CHRISTIAN TALK"; StationHeaders[8]="CHRISTIAN MIX"; StationHeaders[9]="";
  }
  else if (genreselected==7) { //Christmas
   TotalSections=6;
   StationArray[0]=4; StationArray[1]=5; StationArray[2]=2; StationArray[3]=2; StationArray[4]=3; StationArray[5]=7; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="CHRISTMAS FAVORITES"; StationHeaders[1]="NEWLY ADDED"; StationHeaders[2]="CLASSIC CHRISTMAS"; StationHeaders[3]="SMOOTH CHRISTMAS"; StationHeaders[4]="COUNTRY CHRISTMAS"; StationHeaders[5]="STOCKING STUFFERS"; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==8) { //College
   TotalSections=3;
   // College has the largest single sections of any genre, with 43 and 26 stations.
   StationArray[0]=8; StationArray[1]=43; StationArray[2]=26; StationArray[3]=0; StationArray[4]=0; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="COLLEGE MIX"; StationHeaders[2]="VARIOUS MIX"; StationHeaders[3]=""; StationHeaders[4]=""; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==9) { //Dance
   TotalSections=10;
   // Dance fills all ten header slots, 0 to 9. This is the most any single genre uses.
   StationArray[0]=10; StationArray[1]=12; StationArray[2]=7; StationArray[3]=9; StationArray[4]=8; StationArray[5]=4; StationArray[6]=7; StationArray[7]=6; StationArray[8]=8; StationArray[9]=8; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="DANCE MIX"; StationHeaders[2]="SMOOTH MIX"; StationHeaders[3]="WORLD MIX"; StationHeaders[4]="TECHNO MIX"; StationHeaders[5]="ELECTRONIC"; StationHeaders[6]="ARCADE SOUNDS"; StationHeaders[7]="DRUM N' BASS"; StationHeaders[8]="TRANCE MIX"; StationHeaders[9]="VARIOUS BLEND";
  }
  else if (genreselected==10) { //Jazz
   TotalSections=8;
   StationArray[0]=4; StationArray[1]=8; StationArray[2]=9; StationArray[3]=5; StationArray[4]=5; StationArray[5]=5; StationArray[6]=6; StationArray[7]=8; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="VOCAL JAZZ"; StationHeaders[1]="INSTRUMENTAL JAZZ"; StationHeaders[2]="SPECIALTY JAZZ"; StationHeaders[3]="MODERN JAZZ"; StationHeaders[4]="WORLD JAZZ"; StationHeaders[5]="CHILL JAZZ"; StationHeaders[6]="SMOOTH JAZZ"; StationHeaders[7]="VARIOUS MIX"; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==11) { //Metal
   TotalSections=2;
   StationArray[0]=14; StationArray[1]=10; StationArray[2]=0; StationArray[3]=0; StationArray[4]=0; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="METAL MIX"; StationHeaders[2]=""; StationHeaders[3]=""; StationHeaders[4]=""; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==12) { //Pop
   TotalSections=8;
   StationArray[0]=10; StationArray[1]=11; StationArray[2]=13; StationArray[3]=5; StationArray[4]=2; StationArray[5]=1; StationArray[6]=13; StationArray[7]=24; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="TOP 40 HITS"; StationHeaders[2]="DECADES"; StationHeaders[3]="ROCK HITS"; StationHeaders[4]="URBAN HITS"; StationHeaders[5]="COUNTRY HITS"; StationHeaders[6]="INTERNATIONAL"; StationHeaders[7]="POP MIX"; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==13) { //Rap
   TotalSections=4;
   StationArray[0]=4; StationArray[1]=5; StationArray[2]=8; StationArray[3]=29; StationArray[4]=0; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="RAP / HIP HOP"; StationHeaders[2]="RAP INTERNATIONAL"; StationHeaders[3]="RAP MIX"; StationHeaders[4]=""; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==14) { //Relax
   TotalSections=5;
   StationArray[0]=7; StationArray[1]=8; StationArray[2]=8; StationArray[3]=4; StationArray[4]=16; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="BEST OF AMBIENT"; StationHeaders[1]="MOST POPULAR"; StationHeaders[2]="CHILL MIX"; StationHeaders[3]="LOUNGE MIX"; StationHeaders[4]="RELAX MIX"; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==15) { //Rock
   TotalSections=10;
   // Rock also uses all ten sections, and its last section is the largest, with 20 stations.
   StationArray[0]=8; StationArray[1]=9; StationArray[2]=5; StationArray[3]=5; StationArray[4]=3; StationArray[5]=3; StationArray[6]=8; StationArray[7]=6; StationArray[8]=6; StationArray[9]=20; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="CLASSIC ROCK"; StationHeaders[1]="ALTERNATIVE ROCK"; StationHeaders[2]="INDIE ROCK"; StationHeaders[3]="COVERS / TRIBUTES"; StationHeaders[4]="OLDIES ROCK"; StationHeaders[5]="70's ROCK"; StationHeaders[6]="80's ROCK"; StationHeaders[7]="90's ROCK"; StationHeaders[8]="MODERN ROCK"; StationHeaders[9]="HARD ROCK / METAL";
  }
  else if (genreselected==16) { //R&B
   TotalSections=5;
   StationArray[0]=7; StationArray[1]=6; StationArray[2]=2; StationArray[3]=4; StationArray[4]=11; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="SMOOTH RnB"; StationHeaders[2]="TODAY'S RnB"; StationHeaders[3]="FUNK MIX"; StationHeaders[4]="RnB MIX"; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==17) { //Sports
   TotalSections=2;
   StationArray[0]=5; StationArray[1]=14; StationArray[2]=0; StationArray[3]=0; StationArray[4]=0; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="SPORTS MIX"; StationHeaders[2]=""; StationHeaders[3]=""; StationHeaders[4]=""; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==18) { //Talk
   TotalSections=6;
   StationArray[0]=7; StationArray[1]=8; StationArray[2]=6; StationArray[3]=9; StationArray[4]=11; StationArray[5]=24; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="SPECIALTY TALK"; StationHeaders[2]="VARIETY TALK"; StationHeaders[3]="RADIO PERSONALITIES"; StationHeaders[4]="SPORTS TALK"; StationHeaders[5]="NEWS / TALK"; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==19) { //Techno
   TotalSections=10;
   StationArray[0]=10; StationArray[1]=8; StationArray[2]=4; StationArray[3]=7; StationArray[4]=6; StationArray[5]=8; StationArray[6]=12; StationArray[7]=7; StationArray[8]=9; StationArray[9]=8; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="TECHNO MIX"; StationHeaders[2]="ELECTRONIC"; StationHeaders[3]="ARCADE SOUNDS"; StationHeaders[4]="DRUM N' BASS"; StationHeaders[5]="TRANCE MIX"; StationHeaders[6]="DANCE MIX"; StationHeaders[7]="JAZZ MIX"; StationHeaders[8]="WORLD MIX"; StationHeaders[9]="VARIOUS BLEND";
  }
  else if (genreselected==20) { //Anime
   TotalSections=2;
   StationArray[0]=9; StationArray[1]=11; StationArray[2]=0; StationArray[3]=0; StationArray[4]=0; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="ANIME RADIO"; StationHeaders[1]="BEYOND ANIME"; StationHeaders[2]=""; StationHeaders[3]=""; StationHeaders[4]=""; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==21) { //Video Game
   TotalSections=2;
   StationArray[0]=13; StationArray[1]=10; StationArray[2]=0; StationArray[3]=0; StationArray[4]=0; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="BEYOND VG"; StationHeaders[2]=""; StationHeaders[3]=""; StationHeaders[4]=""; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==22) { //Browse By Genre
   // This is the only genre whose TotalSections goes past 10, so code that reads these arrays must
   // allow up to 22 sections.
   TotalSections=22;
   // Every genre gets 10 slots here, 22 × 10 = 220 in total. This is the only branch that writes
   // StationArray and StationHeaders past index 9, so both arrays must hold at least 22 entries.
   StationArray[0]=10; StationArray[1]=10; StationArray[2]=10; StationArray[3]=10; StationArray[4]=10; StationArray[5]=10; StationArray[6]=10; StationArray[7]=10; StationArray[8]=10; StationArray[9]=10; StationArray[10]=10; StationArray[11]=10; StationArray[12]=10; StationArray[13]=10; StationArray[14]=10; StationArray[15]=10; StationArray[16]=10; StationArray[17]=10; StationArray[18]=10; StationArray[19]=10; StationArray[20]=10; StationArray[21]=10;
   // The header order matches the genreselected values 0 to 21. For example, StationHeaders[15] is
   // "ROCK" and genre 15 is Rock, so header i can be used as the genre number.
   StationHeaders[0]="OLDIES"; StationHeaders[1]="70s"; StationHeaders[2]="80s"; StationHeaders[3]="90s"; StationHeaders[4]="CLASSICAL"; StationHeaders[5]="COUNTRY"; StationHeaders[6]="CHRISTIAN"; StationHeaders[7]="CHRISTMAS"; StationHeaders[8]="COLLEGE"; StationHeaders[9]="DANCE"; StationHeaders[10]="JAZZ"; StationHeaders[11]="METAL"; StationHeaders[12]="POP"; StationHeaders[13]="RAP"; StationHeaders[14]="RELAX"; StationHeaders[15]="ROCK"; StationHeaders[16]="R&B"; StationHeaders[17]="SPORTS"; StationHeaders[18]="TALK"; StationHeaders[19]="TECHNO"; StationHeaders[20]="ANIME"; StationHeaders[21]="VIDEO GAME";
  }
  else if (genreselected==23) { //Favorites
   // The favorites view is always one section, even when the list is empty.
   TotalSections=1;
   // Index 0 is skipped here because it is set only after the favorites list has been loaded and
   // counted below.
   StationArray[1]=0; StationArray[2]=0; StationArray[3]=0; StationArray[4]=0; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   // Only header 0 is written, so headers 1 to 21 keep the values from the previous genre.
   // TotalSections of 1 limits the live range to index 0.
   StationHeaders[0]="Favorites";
   // Favorites are read from preferences each time this genre is selected, so a change saved
   // elsewhere shows up on the next call.
   SharedPreferences prefs=getSharedPreferences("filename", MODE_PRIVATE);
   // Returns null when nothing has been saved under "favorites" in the "filename" preferences, so
   // the parse step is skipped.
   String testString = prefs.getString("favorites", null);
   // The stored favorites string has no surrounding brackets, so it is wrapped in [ ] before
   // parsing. If parsing fails, the exception is swallowed and a[23] keeps whatever it held
   // before, which may be the list parsed on an earlier call rather than an empty one.
   if (testString!=null) { try{ a[23]=new JSONArray(new String("[" + testString + "]")); }catch(JSONException e){ } }
   // After this if/else, a[23] is never null, so the length() call below cannot throw. A parsed
   // array with no entries is swapped for a fresh empty one, and so is a missing value.
   if (a[23]!=null) { if (a[23].length()<1) {  a[23]=new JSONArray(); }}
   else {  a[23]=new JSONArray(); }
   // favorites are stored as pairs of entries, so each station takes two slots
   StationArray[0]=a[23].length()/2;
  }
 }

}
