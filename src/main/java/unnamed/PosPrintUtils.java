/*
 * Converts a line-based print script into an HTML page for a 384-pixel-wide viewport. buildHtml
 * reads the script line by line and dispatches each line through a map keyed by the first part of
 * the split line. Handlers keyed with an exclamation mark only change a shared PrintState, while
 * those keyed with an asterisk append markup to a shared StringBuilder, reading that state for
 * font, gray, spacing and code sizes. A second PrintState snapshots the settings when the first
 * asterisk line opens the outer div, so text spans repeat a class only when it has changed since.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Pattern;

public final class PosPrintUtils {
   private final String tag = "PosPrintUtils";
   /**
    * Static, and written by the Context constructor, so the most recent such instance decides the
    * context that convertToHtml and the code handlers use; the no-argument constructor leaves it
    * as it was.
    */
   static Context context;

   public PosPrintUtils(Context context) {
      this.context = context;
   }

   public PosPrintUtils() {
   }

   public static String convertToHtml(String orig) {
      // Null, empty or whitespace-only input returns an empty string without building a page;
      // otherwise a fresh instance gets its own handlers and state for this one conversion.
      return orig != null && orig.trim().length() != 0 ? (new PosPrintUtils(context)).buildHtml(orig) : "";
   }

   public String buildHtml(String orig) {
      // printState holds the live settings that setting commands change; printStatePrev becomes
      // the baseline captured when the outer div opens, which TextCommandHandler compares against.
      final PosPrintUtils.PrintState printState = new PosPrintUtils.PrintState();
      final PosPrintUtils.PrintState printStatePrev = new PosPrintUtils.PrintState();
      StringBuilder html = new StringBuilder();
      // Handlers share only these references to html and the two states, so settings reach later
      // output through them alone; a line whose key is not in the map is shown struck through
      // instead.
      Map<String, PosPrintUtils.CommandHandler> commandHandlers = new HashMap();
      commandHandlers.put("*text", new TextCommandHandler(html, printState, printStatePrev));
      commandHandlers.put("*pause", new PauseCommandHandler());
      commandHandlers.put("*image", new ImageCommandHandler(html));
      commandHandlers.put("*line", new LineCommandHandler(html));
      commandHandlers.put("*feedline", new FeedLineCommandHandler(html));
      commandHandlers.put("", new LatinFontCommandHandler(printState));
      commandHandlers.put("", new OtherFontCommandHandler(printState));
      commandHandlers.put("!yspace", new YSpaceCommandHandler(printState));
      commandHandlers.put("!gray", new GrayCommandHandler(printState));
      commandHandlers.put("!barcode", new BarcodeCommandHandler(printState));
      commandHandlers.put("!qrcode", new QrcodeCommandHandler(printState));
      commandHandlers.put("*barcode", new BarcodeImageCommandHandler(printState, html));
      commandHandlers.put("*qrcode", new QrcodeImageCommandHandler(printState, html));
      Scanner scanner = new Scanner(orig);
      String line;
      String[] parts;
      html.append("<!DOCTYPE html>\n").append("<html>\n").append("<head>\n");
      html.append("<meta charset=\"UTF-8\">\n");
      html.append("<meta name=\"viewport\" content=\"width=384,minimum-scale=1.0,maximum-scale=1.0,initial-scale=1.0,user-scalable=no\">\n");
      html.append("<title>\u7b7e\u8d2d\u5355</title>\n");
      html.append("<link href=\"posprint1.css\" rel=\"stylesheet\">\n");
      html.append("</head>\n");
      html.append("<body>\n");
      // Cleared once the outer div is written, so at most one wrapping div is opened, carrying the
      // settings in effect at the first asterisk line; later setting changes show only on spans.
      boolean divEnable=true;
      while(scanner.hasNext()) {
         line = scanner.nextLine();
         // Setting lines placed before the first asterisk line shape this div; with default gray
         // and spacing the class gains gray-5 and yspace-6 after l.
         if (divEnable && line.startsWith("*")) {
            html.append("<div class='").append("l");
            if (printState.latinFontClass.length() > 0) {
               html.append("").append(escapeHtml(printState.latinFontClass));
            }

            if (printState.otherFontClass.length() > 0) {
               html.append("").append(escapeHtml(printState.otherFontClass));
            }

            if (printState.grayLevel.length() > 0) {
               html.append(" gray-").append(escapeHtml(printState.grayLevel));
            }

            if (printState.ySpacing.length() > 0) {
               html.append(" yspace-").append(escapeHtml(printState.ySpacing));
            }

            // The snapshot is taken right after the outer classes are written, so spans that match
            // them leave out the repeated gray and yspace classes.
            printStatePrev.copyFrom(printState);
            html.append("'>");
            html.append("\n");
            divEnable=false;
         }

         parts = line.split("");
         String command = parts[0];
         // execute catches any Exception from handle, so a malformed but known command is logged
         // and skipped and the loop moves on to the next line.
         if (commandHandlers.containsKey(command)) {
            ((PosPrintUtils.CommandHandler)commandHandlers.get(command)).execute(line);
         } else {
            // unrecognized command: output the raw line struck through
            html.append("<p><del>");
            html.append(escapeHtml(line));
            html.append("</del></p>");
            html.append("\n");
         }
      }

      for(;html.lastIndexOf("")==html.length()-5;){
         html.delete(html.lastIndexOf(""),html.length());
      }
      // The outer div is closed only if an asterisk line opened it; a script with no asterisk line
      // gets no wrapping div.
      if (!divEnable){
         html.append("</div>\n");
      }
      html.append("</body>\n</html>");
      // The whole page is logged before it is returned.
      DebugLog.error("PosPrintUtils","deviceServiceEngine:"+html);
      return html.toString();
   }

   /**
    * Compiles the pattern on every call and requires the single character to match it in full.
    */
   private boolean isLatinChar(char letter) {
      Pattern latinPattern = Pattern.compile("");
      return latinPattern.matcher(String.valueOf(letter)).matches();
   }

   /**
    * String.valueOf turns a null argument into the text "null", so this does not throw on null;
    * A&B's becomes A&amp;B&#39;s.
    */
   private static String escapeHtml(String s) {
      String in = String.valueOf(s);
      StringBuilder out = new StringBuilder(in.length());
      for (int i = 0; i < in.length(); i++) {
         char c = in.charAt(i);
         switch (c) {
            case '&': out.append("&amp;"); break;
            case '<': out.append("&lt;"); break;
            case '>': out.append("&gt;"); break;
            case '"': out.append("&quot;"); break;
            case '\'': out.append("&#39;"); break;
            default: out.append(c);
         }
      }
      return out.toString();
   }

   /**
    * Returns null when both splits are empty, one list as is when the other is empty, and
    * otherwise the two merged alternately.
    */
   public static String[] interleaveSplit(String in) {
      String[] latinParts = removeEmptyStrings(in.split(""));
      String[] otherParts = removeEmptyStrings(in.split(""));
      if (latinParts.length == 0 && otherParts.length == 0) {
         return null;
      } else if (latinParts.length == 0) {
         return otherParts;
      } else if (otherParts.length == 0) {
         return latinParts;
      } else {
         String[] result = new String[latinParts.length + otherParts.length];
         int allRecord = 0;
         int latinRecord = 0;
         int otherRecord = 0;

         // Even slots take from the list the input starts with and odd slots from the other; latin
         // parts ab and cd with other part X give ab, X, cd. The counts must differ by at most
         // one, with the longer list leading, because each index advances without a bounds check.
         while(allRecord < latinParts.length + otherParts.length) {
            if (allRecord % 2 == 0) {
               // The leading list is chosen by comparing the input's first character with the
               // first character of the first latin part.
               if (in.charAt(0) == latinParts[0].charAt(0)) {
                  result[allRecord] = latinParts[latinRecord++];
               } else {
                  result[allRecord] = otherParts[otherRecord++];
               }
            } else if (in.charAt(0) == latinParts[0].charAt(0)) {
               result[allRecord] = otherParts[otherRecord++];
            } else {
               result[allRecord] = latinParts[latinRecord++];
            }

            ++allRecord;
         }

         return result;
      }
   }

   /**
    * Drops null and empty entries and keeps the order; an empty array in gives an empty array out,
    * not null.
    */
   public static String[] removeEmptyStrings(String[] in) {
      List<String> target = new ArrayList();
      String[] items = in;
      int count = in.length;

      for(int index = 0; index < count; ++index) {
         String s = items[index];
         if (s != null && s.length() != 0) {
            target.add(s);
         }
      }

      return (String[])target.toArray(new String[0]);
   }

   /**
    * Accepts the pause command and writes no markup.
    */
   class PauseCommandHandler extends PosPrintUtils.CommandHandler {
      PauseCommandHandler() {
      }

      @Override
      public void handle(String orig) {
      }
   }

   /**
    * Renders text as a block with the command's class and an optional right block, each cut into
    * runs of Latin and other characters so that each run gets its own font class.
    */
   class TextCommandHandler extends PosPrintUtils.CommandHandler {
      final StringBuilder html;
      final PosPrintUtils.PrintState currentState;
      final PosPrintUtils.PrintState defaultState;

      TextCommandHandler(StringBuilder html, PosPrintUtils.PrintState printState, PosPrintUtils.PrintState printStatePrev) {
         this.html = html;
         this.currentState = printState;
         this.defaultState = printStatePrev;
      }

      @Override
      public void handle(String orig) {
         // The limit of 3 keeps everything after the second separator together as the text, so
         // spaces inside it survive; parts[1] is the class of the block.
         String[] parts = orig.replaceFirst("", " ").split(" ", 3);
         // A class that fails the pattern throws, execute logs it, and the line adds nothing to
         // the page.
         if (!parts[1].matches("")) {
            throw new IllegalArgumentException("");
         } else {
            if (parts.length>2) {
               String[] sides = parts[2].replaceFirst("", "").split("", 2);
               // Escaping comes before splitting, so each run appended below is already
               // HTML-escaped and is not escaped again.
               sides[0] = escapeHtml(sides[0]).replaceAll("", "&ensp;");
               String[] left = PosPrintUtils.interleaveSplit(sides[0]);
               html.append("<div class='" + escapeHtml(parts[1]) + "'>");

               for (int i = 0; i < left.length; i++) {
                  html.append("<span class='");
                  if (isLatinChar(left[i].charAt(0))) {
                     html.append("").append(escapeHtml(currentState.latinFontClass));
                  } else {
                     html.append("").append(escapeHtml(currentState.otherFontClass));
                  }
                  // Gray and yspace classes go on a span only when set and different from the
                  // outer div's snapshot, where those classes already apply.
                  if (currentState.grayLevel.length() > 0 &&
                          !currentState.grayLevel.equals(defaultState.grayLevel)) {
                     html.append(" gray-").append(escapeHtml(currentState.grayLevel));
                  }
                  if (currentState.ySpacing.length() > 0 &&
                          !currentState.ySpacing.equals(defaultState.ySpacing)) {
                     html.append(" yspace-").append(escapeHtml(currentState.ySpacing));
                  }
                  html.append("'>");
                  html.append(left[i]);
                  html.append("</span>");
               }
               html.append("</div>");
               // The right block is written only when the text split into two sides and the second
               // side is not empty; it always uses class r.
               if (sides != null && sides.length > 1 && !"".equals(sides[1])) {
                  sides[1] = escapeHtml(sides[1]).replaceAll("", "&ensp;");
                  String[] right = PosPrintUtils.interleaveSplit(sides[1]);
                  html.append("<div class='r'>");

                  for (int i = 0; i < right.length; i++) {
                     html.append("<span class='");
                     if (isLatinChar(right[i].charAt(0))) {
                        html.append("").append(escapeHtml(currentState.latinFontClass));
                     } else {
                        html.append("").append(escapeHtml(currentState.otherFontClass));
                     }


                     if (currentState.grayLevel.length() > 0 &&
                             !currentState.grayLevel.equals(defaultState.grayLevel)) {
                        html.append(" gray-").append(escapeHtml(currentState.grayLevel));
                     }
                     if (currentState.ySpacing.length() > 0 &&
                             !currentState.ySpacing.equals(defaultState.ySpacing)) {
                        html.append(" yspace-").append(escapeHtml(currentState.ySpacing));
                     }
                     html.append("'>");
                     html.append(right[i]);
                     html.append("</span>");
                  }
                  html.append("</div>");
               }
            }else{
               // Without a text part, a paragraph with the class is opened in place of the side
               // blocks.
               html.append("<p class='").append(escapeHtml(parts[1])).append("'>");
               html.append("");
               html.append("");
            }
            html.append("");
         }
      }
   }


   /**
    * Emits an image paragraph. The third part is a size written as width*height, and the fourth is
    * either an element id after '#' or image data.
    */
   class ImageCommandHandler extends PosPrintUtils.CommandHandler {
      final StringBuilder html;

      ImageCommandHandler(StringBuilder html) {
         this.html = html;
      }

      @Override
      public void handle(String orig) {
         String[] parts = orig.split("");
         // The asterisk is escaped because split takes a regex; 200*80 gives width 200 and height
         // 80, and a size with no asterisk makes imgSize[1] throw, which execute logs.
         String[] imgSize = parts[2].split("\\*");
         String imgStr = "";
         // With an id, the image is a span background scaled to the given size inside a paragraph
         // fixed to that height, and the span takes the full width.
         if (parts[3].startsWith("#")){
            imgStr = String.format("<p class='%s' style='height:%s'><span " +
                            "id='%s' style='width:%s;height:%s;background-size:%s %s'></span></p>"
                    , escapeHtml(parts[1]), escapeHtml(imgSize[1]+""), escapeHtml(parts[3].substring(1)),  "100%", escapeHtml(imgSize[1]+"")
                    , escapeHtml(imgSize[0]+""), escapeHtml(imgSize[1]+""));
         }else{
            // Data with the short data:base64; prefix is rewritten into a BMP data URI before it
            // goes into the img tag.
            parts[3] = parts[3].replace("data:base64;","data:image/bmp;base64,");
            imgStr = String.format("<p class='%s'><img src='%s' width='%s' height='%s'/></p>", escapeHtml(parts[1]), escapeHtml(parts[3]), escapeHtml(imgSize[0]), escapeHtml(imgSize[1]));
         }
         html.append(imgStr).append("\n");
      }
   }

   /**
    * Ignores its arguments and appends the same fixed text each time, followed by a newline.
    */
   class LineCommandHandler extends PosPrintUtils.CommandHandler {
      final StringBuilder html;
      LineCommandHandler(StringBuilder html) {
         this.html = html;
      }
      @Override
      public void handle(String orig) {
         html.append("").append("\n");
      }
   }

   class FeedLineCommandHandler extends PosPrintUtils.CommandHandler {
      final StringBuilder html;
      FeedLineCommandHandler(StringBuilder html) {
         this.html = html;
      }
      @Override
      public void handle(String orig) {
         String[] parts = orig.split("");
         // A non-numeric count throws and is logged by execute; zero or a negative count appends
         // nothing, since the post-decrement test fails at once.
         int feedLine = Integer.parseInt(parts[1]);
         while(feedLine-->0) {
            html.append("");
         }
      }
   }


   /**
    * This and the other setting handlers only store a value in the shared PrintState. The value
    * reaches the next text span, and it reaches the outer div only if it comes before the first
    * asterisk line.
    */
   class LatinFontCommandHandler extends PosPrintUtils.CommandHandler {
      final PosPrintUtils.PrintState state;

      LatinFontCommandHandler(PosPrintUtils.PrintState printState) {
         this.state = printState;
      }

      @Override
      public void handle(String orig) {
         String[] parts = orig.split("");
         this.state.latinFontClass = parts[1];
      }
   }

   class OtherFontCommandHandler extends PosPrintUtils.CommandHandler {
      final PosPrintUtils.PrintState state;

      OtherFontCommandHandler(PosPrintUtils.PrintState printState) {
         this.state = printState;
      }

      @Override
      public void handle(String orig) {
         String[] parts = orig.split("");
         this.state.otherFontClass = parts[1];
      }
   }

   /**
    * The spacing is kept as a string and used as a class suffix, so a value of 8 yields yspace-8.
    */
   class YSpaceCommandHandler extends PosPrintUtils.CommandHandler {
      final PosPrintUtils.PrintState state;

      YSpaceCommandHandler(PosPrintUtils.PrintState printState) {
         this.state = printState;
      }

      @Override
      public void handle(String orig) {
         String[] parts = orig.split("");
         this.state.ySpacing = parts[1];
      }
   }

   class GrayCommandHandler extends PosPrintUtils.CommandHandler {
      final PosPrintUtils.PrintState state;

      GrayCommandHandler(PosPrintUtils.PrintState printStateCurrent) {
         this.state = printStateCurrent;
      }

      @Override
      public void handle(String orig) {
         String[] parts = orig.split("");
         this.state.grayLevel = parts[1];
      }
   }

   /**
    * The type is stored before the height is parsed, so a non-numeric height throws after the type
    * has already changed.
    */
   class BarcodeCommandHandler extends PosPrintUtils.CommandHandler {
      final PosPrintUtils.PrintState state;

      BarcodeCommandHandler(PosPrintUtils.PrintState printState) {
         this.state = printState;
      }

      @Override
      public void handle(String orig) {
         String[] parts = orig.split("");
         this.state.barcodeType = parts[1];
         this.state.barcodeHeight = Integer.parseInt(parts[2]);
      }
   }

   /**
    * The size is parsed first, so a bad size leaves both fields unchanged, while a missing third
    * part leaves the new size set and the old error level in place.
    */
   class QrcodeCommandHandler extends PosPrintUtils.CommandHandler {
      final PosPrintUtils.PrintState state;

      QrcodeCommandHandler(PosPrintUtils.PrintState printState) {
         this.state = printState;
      }

      @Override
      public void handle(String orig) {
         String[] parts = orig.split("");
         this.state.qrSize = Integer.parseInt(parts[1]);
         this.state.qrErrorLevel = parts[2];
      }
   }

   /**
    * Encodes parts[2] with BitmapEncoder at qrSize by qrSize pixels with no label and embeds it as
    * BMP Base64 data. The img is sized by imageWidth and barcodeHeight, with the escaped data as
    * its title.
    */
   class BarcodeImageCommandHandler extends PosPrintUtils.CommandHandler {
      final PosPrintUtils.PrintState state;
      final StringBuilder html;

      BarcodeImageCommandHandler(PosPrintUtils.PrintState printState,
                                 StringBuilder html) {
         this.state = printState;
         this.html = html;
      }

      @Override
      public void handle(String orig) {
         String[] parts = orig.split("");
         Bitmap bitmap = BitmapEncoder.encodeBitmap(PosPrintUtils.context,
                 parts[2], state.qrSize, state.qrSize, false);
         String imgStr = String.format("<p class='%s'><img src='%s' width='%s' " +
                 "height='%s' title='%s'/>" +
                 "</p>", escapeHtml(parts[1]), "data:image/bmp;base64," + com.chinaums.mpos.BitmapEncoder.bitmapToBase64(bitmap), state.imageWidth, state.barcodeHeight, escapeHtml(parts[2]));
         html.append(imgStr).append("\n");
      }
   }

   /**
    * Same flow as the barcode image, but the img is also qrSize square, so one earlier !qrcode
    * line sets both the encoded and the displayed size (100 by default).
    */
   class QrcodeImageCommandHandler extends PosPrintUtils.CommandHandler {
      final PosPrintUtils.PrintState state;
      final StringBuilder html;

      QrcodeImageCommandHandler(PosPrintUtils.PrintState printState,
                                StringBuilder html) {
         this.state = printState;
         this.html = html;
      }

      @Override
      public void handle(String orig) {
         String[] parts = orig.split("");
         Bitmap bitmap = BitmapEncoder.encodeBitmap(PosPrintUtils.context,
                 parts[2], state.qrSize, state.qrSize, false);
         String imgStr = String.format("<p class='%s'><img src='%s' width='%s' " +
                 "height='%s' title='%s'/>" +
                 "</p>", escapeHtml(parts[1]),"data:image/bmp;base64," + com.chinaums.mpos.BitmapEncoder.bitmapToBase64(bitmap), state.qrSize, state.qrSize, escapeHtml(parts[2]));
         html.append(imgStr).append("\n");
      }
   }

   /**
    * Defaults hold until a setting line replaces them: gray 5, spacing 6, barcode height 64, image
    * width 256, QR size 100.
    */
   static class PrintState implements Cloneable {
      String latinFontClass = "";
      String otherFontClass = "";
      String grayLevel = "5";
      String ySpacing = "6";
      String barcodeType = "2";
      int barcodeHeight = 64;
      int imageWidth = 256;
      int qrSize = 100;
      String qrErrorLevel = "2";

      private PrintState() {
      }

      /**
       * Copies all nine fields; they are strings and ints, so later reassignments in the source do
       * not change this snapshot.
       */
      public void copyFrom(PosPrintUtils.PrintState printState) {
         this.latinFontClass = printState.latinFontClass;
         this.otherFontClass = printState.otherFontClass;
         this.grayLevel = printState.grayLevel;
         this.ySpacing = printState.ySpacing;
         this.barcodeType = printState.barcodeType;
         this.barcodeHeight = printState.barcodeHeight;
         this.imageWidth = printState.imageWidth;
         this.qrSize = printState.qrSize;
         this.qrErrorLevel = printState.qrErrorLevel;
      }
   }

   /**
    * Base of every script command; buildHtml calls execute, never handle, so one bad line cannot
    * stop the page.
    */
   abstract class CommandHandler {
      protected abstract void handle(String orig);

      public final void execute(String orig) {
         try {
            this.handle(orig);
         } catch (Exception e) {
            // The log tag carries the failing line, and the exception's text is the message.
            Log.e("\u6307\u4ee4\u89e3\u6790\u51fa\u9519\uff1a" + orig, e + "");
         }

      }
   }
}
