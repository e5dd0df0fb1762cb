/*
 * Routes chart editing calls to one of five drawable objects, chosen by the mode string. Each
 * public method switches on the mode's hash code, confirms the match with equals, and forwards the
 * call to linePanel, scatterPanel, barPanel, pieChartPanel or gaugePanel. Two different mode
 * strings both map to linePanel. setMode or loadSettings must run first, because only they create
 * those objects; the later calls reuse them. In several methods a CommandHandler flag decides
 * whether the call stops at the chosen object or cascades through the objects that come after it
 * in the labelled-block chain.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.Hashtable;

public class ChartController {
   /**
    * Selects the dispatch branch in every method. It is compared by hash code first and then by
    * equals against entries of the strings table, so a value that matches none of them makes most
    * methods do nothing.
    */
   public String mode;
   CanvasView host;
   /**
    * Holds the same Hashtable reference that was last passed to loadSettings. It is assigned only
    * after all panel loading has finished.
    */
   Hashtable settings;
   /**
    * The per-mode objects start out null. Each one is assigned only by setMode or loadSettings, so
    * the save, draw and hit methods must not run for a mode before one of those has created its
    * object.
    */
   LineAnnotation linePanel;
   RectangleShape scatterPanel;
   EllipseShape barPanel;
   ShapeHandles pieChartPanel;
   PolylineAnnotation gaugePanel;
   /**
    * These shared values are set once in the static initializer: spacing 10, accent orange and a
    * 2.0 wide stroke.
    */
   public static int defaultSpacing;
   public static Color accentColor;
   public static BasicStroke outlineStroke;
   /**
    * Filled in by the static initializer and then indexed throughout the class. The mode keys and
    * settings keys are taken from here, never written as literals.
    */
   private static final String[] strings;

   /**
    * The mode starts as the entry that selects the linePanel branch. Any exception from
    * initDefaults is caught and dropped, so construction always returns with mode and host set.
    */
   public ChartController(CanvasView host) {
      this.mode = strings[23];
      this.host = host;

      try {
         this.initDefaults();
      } catch (Exception ignored) {
         ;
      }

   }

   private void initDefaults() {
      // Builds a local table that pairs key entries from the strings table with default values.
      // Two of the values are numbers (12.0 and 0.0); the rest are other table entries.
      Hashtable defaults = new Hashtable();
      defaults.put(strings[5], strings[19]);
      defaults.put(strings[10], new Double(12.0D));
      defaults.put(strings[30], strings[7]);
      defaults.put(strings[0], strings[18]);
      defaults.put(strings[21], strings[25]);
      defaults.put(strings[14], strings[11]);
      defaults.put(strings[1], new Double(0.0D));
      defaults.put(strings[13], strings[15]);
      defaults.put(strings[20], strings[26]);
      defaults.put(strings[16], strings[28]);
   }

   /**
    * Rebuilds the panel for the stored mode and lets it read its own fields from state. For
    * example, if the mode equals strings[29], the switch breaks to toScatter, so a RectangleShape
    * is created and loaded. If ready is true, the method then jumps to done. If ready is false, it
    * goes on to create and load an EllipseShape, a ShapeHandles and a PolylineAnnotation from the
    * same table.
    */
   public void loadSettings(Hashtable state) {
      // Read once before the switch, so every step of the cascade sees the same flag value.
      boolean ready = CommandHandler.isReady();
      // The mode is refreshed from state before dispatch, with the current mode passed as the
      // third argument. An unrecognised value reaches the default case and skips all panel
      // creation, but settings is still assigned.
      this.mode = SettingsUtil.getString(state, strings[2], this.mode);
      String currentMode = this.mode;
      // the matching mode picks the first panel; the following ones only run while the flag is unset
      done: {
         toGauge: {
            toPie: {
               toBar: {
                  toScatter: {
                     switch(currentMode.hashCode()) {
                     case -1417865890:
                        if(!currentMode.equals(strings[22])) {
                           break done;
                        }
                        break toPie;
                     // This mode creates and loads linePanel here. When ready is false, the plain
                     // break lands on the second linePanel block below, so the panel is built and
                     // loaded a second time before the cascade continues.
                     case 3321844:
                        if(!currentMode.equals(strings[23])) {
                           break done;
                        }
                        this.linePanel = new LineAnnotation(this.host);
                        this.linePanel.load(state);
                        if(ready) {
                           break done;
                        }
                        break;
                     case 3423314:
                        if(!currentMode.equals(strings[8])) {
                           break done;
                        }
                        break toBar;
                     // This mode shares linePanel with the case above. Its plain break enters the
                     // linePanel block directly.
                     case 93090825:
                        if(!currentMode.equals(strings[3])) {
                           break done;
                        }
                        break;
                     case 95027439:
                        if(!currentMode.equals(strings[6])) {
                           break done;
                        }
                        break toGauge;
                     case 1121299823:
                        if(!currentMode.equals(strings[29])) {
                           break done;
                        }
                        break toScatter;
                     default:
                        break done;
                     }

                     this.linePanel = new LineAnnotation(this.host);
                     this.linePanel.load(state);
                     if(ready) {
                        break done;
                     }
                  }

                  this.scatterPanel = new RectangleShape(this.host);
                  this.scatterPanel.load(state);
                  if(ready) {
                     break done;
                  }
               }

               this.barPanel = new EllipseShape(this.host);
               this.barPanel.load(state);
               if(ready) {
                  break done;
               }
            }

            this.pieChartPanel = new ShapeHandles(this.host);
            this.pieChartPanel.load(state);
            if(ready) {
               break done;
            }
         }

         this.gaugePanel = new PolylineAnnotation(this.host);
         this.gaugePanel.load(state);
      }

      // Reached on every path, including unmatched modes, because every early exit only breaks out
      // of the done block.
      this.settings = state;
   }

   /**
    * Asks the active panel to serialise itself and then tags the result with the mode under the
    * strings[12] key, so that loadSettings can later pick the same branch again. It returns null
    * when the mode matches none of the six cases. Note that the tag is written into the very table
    * the panel returned.
    */
   public Hashtable getState() {
      Hashtable result = null;
      String currentMode = this.mode;
      int hash = currentMode.hashCode();
      switch(hash) {
      case -1417865890:
         if(currentMode.equals(strings[22])) {
            result = this.pieChartPanel.save();
         }
         break;
      case 3321844:
         if(currentMode.equals(strings[23])) {
            result = this.linePanel.save();
         }
         break;
      case 3423314:
         if(currentMode.equals(strings[8])) {
            result = this.barPanel.save();
         }
         break;
      case 93090825:
         if(currentMode.equals(strings[3])) {
            result = this.linePanel.save();
         }
         break;
      case 95027439:
         if(currentMode.equals(strings[6])) {
            result = this.gaugePanel.save();
         }
         break;
      case 1121299823:
         if(currentMode.equals(strings[29])) {
            result = this.scatterPanel.save();
         }
      }

      if(result != null) {
         result.put(strings[12], this.mode);
      }

      return result;
   }

   /**
    * Starts a new shape: it stores chartMode, creates a fresh object for that mode and seeds its
    * first point with idx and value. It uses the same entry points and ready-gated cascade as
    * loadSettings, except that the gauge object is seeded through startAt instead of setStart.
    */
   public void setMode(int idx, double value, String chartMode) {
      String currentMode = this.mode = chartMode;
      boolean ready = CommandHandler.isReady();
      toGauge: {
         toPie: {
            toBar: {
               toScatter: {
                  switch(currentMode.hashCode()) {
                  case -1417865890:
                     if(!currentMode.equals(strings[22])) {
                        return;
                     }
                     break toPie;
                  case 3321844:
                     if(!currentMode.equals(strings[23])) {
                        return;
                     }
                     this.linePanel = new LineAnnotation(this.host);
                     this.linePanel.setStart(idx, value);
                     if(ready) {
                        return;
                     }
                     break;
                  case 3423314:
                     if(!currentMode.equals(strings[8])) {
                        return;
                     }
                     break toBar;
                  case 93090825:
                     if(!currentMode.equals(strings[3])) {
                        return;
                     }
                     break;
                  case 95027439:
                     if(!currentMode.equals(strings[6])) {
                        return;
                     }
                     break toGauge;
                  case 1121299823:
                     if(!currentMode.equals(strings[29])) {
                        return;
                     }
                     break toScatter;
                  default:
                     return;
                  }

                  this.linePanel = new LineAnnotation(this.host);
                  this.linePanel.setStart(idx, value);
                  if(ready) {
                     return;
                  }
               }

               this.scatterPanel = new RectangleShape(this.host);
               this.scatterPanel.setStart(idx, value);
               if(ready) {
                  return;
               }
            }

            this.barPanel = new EllipseShape(this.host);
            this.barPanel.setStart(idx, value);
            if(ready) {
               return;
            }
         }

         this.pieChartPanel = new ShapeHandles(this.host);
         this.pieChartPanel.setStart(idx, value);
         if(ready) {
            return;
         }
      }

      this.gaugePanel = new PolylineAnnotation(this.host);
      this.gaugePanel.startAt(idx, value);
   }

   /**
    * Moves the end point of the shape being drawn. Here the flag has the opposite sense: the
    * cascade goes on only while notReady is true. The pie case returns straight after its own
    * setEnd. The gauge mode has no case here and returns at default, which is why updateGauge
    * handles it separately.
    */
   public void setValue(int idx, double value) {
      boolean notReady = CommandHandler.isNotReady();
      String currentMode = this.mode;
      toBar: {
         toScatter: {
            switch(currentMode.hashCode()) {
            case -1417865890:
               if(!currentMode.equals(strings[22])) {
                  return;
               }
               this.pieChartPanel.setEnd(idx, value);
               return;
            case 3321844:
               if(!currentMode.equals(strings[23])) {
                  return;
               }
               this.linePanel.setEnd(idx, value);
               if(notReady) {
                  break;
               }
               return;
            case 3423314:
               if(!currentMode.equals(strings[8])) {
                  return;
               }
               break toBar;
            case 93090825:
               if(!currentMode.equals(strings[3])) {
                  return;
               }
               break;
            case 1121299823:
               if(!currentMode.equals(strings[29])) {
                  return;
               }
               break toScatter;
            default:
               return;
            }

            this.linePanel.setEnd(idx, value);
            if(!notReady) {
               return;
            }
         }

         // When entered from the scatter case, only scatterPanel needs to exist. Continuing down
         // the chain also requires barPanel and pieChartPanel to have been created earlier.
         this.scatterPanel.setEnd(idx, value);
         if(!notReady) {
            return;
         }
      }

      this.barPanel.setEnd(idx, value);
      if(!notReady) {
         return;
      }

      this.pieChartPanel.setEnd(idx, value);
   }

   /**
    * Adds a point to the gauge polyline only when the mode is the gauge entry. Every other mode,
    * including an unmatched one, falls out of the switch with no effect.
    */
   public void updateGauge(int idx, double value) {
      String currentMode = this.mode;
      int hash = currentMode.hashCode();
      switch(hash) {
      case 95027439:
         if(currentMode.equals(strings[6])) {
            this.gaugePanel.addPoint(idx, value);
         }
      }

   }

   /**
    * Sets one coordinate of one series point. The line and gauge objects take it through setPoint;
    * the scatter, bar and pie objects take it through setCoordinate. Gauge mode updates only
    * gaugePanel and returns, whereas a pie entry cascades into gaugePanel when notReady is true.
    */
   public void setSeriesValue(int series, int idx, double value) {
      boolean notReady = CommandHandler.isNotReady();
      String currentMode = this.mode;
      toPie: {
         toBar: {
            toScatter: {
               switch(currentMode.hashCode()) {
               case -1417865890:
                  if(!currentMode.equals(strings[22])) {
                     return;
                  }
                  break toPie;
               case 3321844:
                  if(!currentMode.equals(strings[23])) {
                     return;
                  }
                  this.linePanel.setPoint(series, idx, value);
                  if(notReady) {
                     break;
                  }
                  return;
               case 3423314:
                  if(!currentMode.equals(strings[8])) {
                     return;
                  }
                  break toBar;
               case 93090825:
                  if(!currentMode.equals(strings[3])) {
                     return;
                  }
                  break;
               case 95027439:
                  if(!currentMode.equals(strings[6])) {
                     return;
                  }
                  this.gaugePanel.setPoint(series, idx, value);
                  return;
               case 1121299823:
                  if(!currentMode.equals(strings[29])) {
                     return;
                  }
                  break toScatter;
               default:
                  return;
               }

               this.linePanel.setPoint(series, idx, value);
               if(!notReady) {
                  return;
               }
            }

            this.scatterPanel.setCoordinate(series, idx, value);
            if(!notReady) {
               return;
            }
         }

         this.barPanel.setCoordinate(series, idx, value);
         if(!notReady) {
            return;
         }
      }

      this.pieChartPanel.setCoordinate(series, idx, value);
      if(!notReady) {
         return;
      }

      this.gaugePanel.setPoint(series, idx, value);
   }

   /**
    * Applies the six layout arguments to the active object. The pie object is the only one that
    * receives them through moveClamped; scatter and bar use move, and line and gauge use moveBy.
    * For the line case, cascading continues when ready is false, following the same chain as in
    * setSeriesValue.
    */
   public void setLayout(int x1, double y1, int width, int height, double z1, double z2) {
      boolean ready = CommandHandler.isReady();
      String currentMode = this.mode;
      toPie: {
         toBar: {
            toScatter: {
               switch(currentMode.hashCode()) {
               case -1417865890:
                  if(!currentMode.equals(strings[22])) {
                     return;
                  }
                  break toPie;
               case 3321844:
                  if(!currentMode.equals(strings[23])) {
                     return;
                  }
                  this.linePanel.moveBy(x1, y1, width, height, z1, z2);
                  if(!ready) {
                     break;
                  }
                  return;
               case 3423314:
                  if(!currentMode.equals(strings[8])) {
                     return;
                  }
                  break toBar;
               case 93090825:
                  if(!currentMode.equals(strings[3])) {
                     return;
                  }
                  break;
               case 95027439:
                  if(!currentMode.equals(strings[6])) {
                     return;
                  }
                  this.gaugePanel.moveBy(x1, y1, width, height, z1, z2);
                  return;
               case 1121299823:
                  if(!currentMode.equals(strings[29])) {
                     return;
                  }
                  break toScatter;
               default:
                  return;
               }

               this.linePanel.moveBy(x1, y1, width, height, z1, z2);
               if(ready) {
                  return;
               }
            }

            this.scatterPanel.move(x1, y1, width, height, z1, z2);
            if(ready) {
               return;
            }
         }

         this.barPanel.move(x1, y1, width, height, z1, z2);
         if(ready) {
            return;
         }
      }

      this.pieChartPanel.moveClamped(x1, y1, width, height, z1, z2);
      if(ready) {
         return;
      }

      this.gaugePanel.moveBy(x1, y1, width, height, z1, z2);
   }

   /**
    * Draws the active object with g, passing selected through unchanged. In the gauge case only
    * gaugePanel is drawn. In the other cases, when notReady is true, every object after the entry
    * point is drawn too, in the order line, scatter, bar, pie, gauge.
    */
   public void paint(Graphics2D g, boolean selected) {
      boolean notReady = CommandHandler.isNotReady();
      String currentMode = this.mode;
      toPie: {
         toBar: {
            toScatter: {
               switch(currentMode.hashCode()) {
               case -1417865890:
                  if(!currentMode.equals(strings[22])) {
                     return;
                  }
                  break toPie;
               case 3321844:
                  if(!currentMode.equals(strings[23])) {
                     return;
                  }
                  this.linePanel.draw(g, selected);
                  if(notReady) {
                     break;
                  }
                  return;
               case 3423314:
                  if(!currentMode.equals(strings[8])) {
                     return;
                  }
                  break toBar;
               case 93090825:
                  if(!currentMode.equals(strings[3])) {
                     return;
                  }
                  break;
               case 95027439:
                  if(!currentMode.equals(strings[6])) {
                     return;
                  }
                  this.gaugePanel.draw(g, selected);
                  return;
               case 1121299823:
                  if(!currentMode.equals(strings[29])) {
                     return;
                  }
                  break toScatter;
               default:
                  return;
               }

               this.linePanel.draw(g, selected);
               if(!notReady) {
                  return;
               }
            }

            this.scatterPanel.draw(g, selected);
            if(!notReady) {
               return;
            }
         }

         this.barPanel.draw(g, selected);
         if(!notReady) {
            return;
         }
      }

      this.pieChartPanel.draw(g, selected);
      if(!notReady) {
         return;
      }

      this.gaugePanel.draw(g, selected);
   }

   /**
    * Reports whether p hits the active shape. No cascade happens here: exactly one object is
    * asked, and the method returns false for an unmatched mode.
    */
   public boolean hitTest(Point p) {
      String currentMode = this.mode;
      int hash = currentMode.hashCode();
      switch(hash) {
      case -1417865890:
         if(currentMode.equals(strings[22])) {
            return this.pieChartPanel.containsPoint(p);
         }
         break;
      case 3321844:
         if(currentMode.equals(strings[23])) {
            return this.linePanel.containsPoint(p);
         }
         break;
      case 3423314:
         if(currentMode.equals(strings[8])) {
            return this.barPanel.contains(p);
         }
         break;
      case 93090825:
         if(currentMode.equals(strings[3])) {
            return this.linePanel.containsPoint(p);
         }
         break;
      case 95027439:
         if(currentMode.equals(strings[6])) {
            return this.gaugePanel.containsPoint(p);
         }
         break;
      case 1121299823:
         if(currentMode.equals(strings[29])) {
            return this.scatterPanel.contains(p);
         }
      }

      return false;
   }

   /**
    * Returns the index of the handle or endpoint under p, as given by the active object. It
    * returns -99 when no case matches. The equals checks here read different table entries (9, 27,
    * 17, 4, 24, 31) from the ones hitTest uses under the same hash codes, so a mode must equal
    * these entries for a handle lookup to happen.
    */
   public int pointIndex(Point p) {
      String currentMode = this.mode;
      int hash = currentMode.hashCode();
      switch(hash) {
      case -1417865890:
         if(currentMode.equals(strings[9])) {
            return this.pieChartPanel.handleAt(p);
         }
         break;
      case 3321844:
         if(currentMode.equals(strings[27])) {
            return this.linePanel.nearestEndpoint(p);
         }
         break;
      case 3423314:
         if(currentMode.equals(strings[17])) {
            return this.barPanel.handleAt(p);
         }
         break;
      case 93090825:
         if(currentMode.equals(strings[4])) {
            return this.linePanel.nearestEndpoint(p);
         }
         break;
      case 95027439:
         if(currentMode.equals(strings[24])) {
            return this.gaugePanel.nearestPointIndex(p);
         }
         break;
      case 1121299823:
         if(currentMode.equals(strings[31])) {
            return this.scatterPanel.handleAt(p);
         }
      }

      return -99;
   }

   /**
    * Removes the gauge point at idx. caseIndex becomes 0 only when the gauge entry matches, and
    * the gauge case falls through into default, so the inner switch runs for both. It calls
    * removePoint only when caseIndex is 0.
    */
   public void setGaugeIndex(int idx) {
      String currentMode = this.mode;
      short caseIndex = -1;
      switch(currentMode.hashCode()) {
      case 95027439:
         if(currentMode.equals(strings[6])) {
            caseIndex = 0;
         }
      default:
         switch(caseIndex) {
         case 0:
            this.gaugePanel.removePoint(idx);
         default:
         }
      }
   }

   static {
      // decodes the string table from two packed parts, each chunk prefixed by its length
      String[] decoded = new String[32];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      // The first chunk length is fixed at 9. Every later length is read from the character stored
      // just after the previous chunk, which is why pos advances by the chunk length and then
      // again by one.
      int chunkLength = 9;
      int pos = -1;
      // Each part has its own seed: 43 for the first and 120 for the second. Every character is
      // XORed with the seed combined with one of seven keys, cycled by its position in the chunk.
      int seed = 43;
      boolean lastPart = false;

      while(packedLength > 0) {
         pos++;
         char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
         int index = 0;
         do {
            int key;
            switch(index % 7) {
            case 0:
               key = 62;
               break;
            case 1:
               key = 34;
               break;
            case 2:
               key = 15;
               break;
            case 3:
               key = 59;
               break;
            case 4:
               key = 54;
               break;
            case 5:
               key = 20;
               break;
            default:
               key = 109;
            }

            // XOR with the same value reverses itself, so applying seed ^ key to each character
            // restores the stored text.
            chars[index] = (char)(chars[index] ^ (seed ^ key));
            index++;
         } while(index < chars.length);

         // Entries are stored in decode order across both parts, so each index used elsewhere
         // depends on the order of the chunks in the two packed parts.
         decoded[count++] = new String(chars).intern();
         pos += chunkLength;
         if(pos < packedLength) {
            chunkLength = packed.charAt(pos);
            continue;
         }

         // After the second part runs out the loop stops. After the first part, it reloads the
         // second part with a fresh length, position and seed.
         if(lastPart) {
            break;
         }

         packed = "";
         packedLength = packed.length();
         chunkLength = 9;
         pos = -1;
         seed = 120;
         lastPart = true;
      }

      // The shared drawing defaults are assigned only after the table is built.
      strings = decoded;
      accentColor = Color.ORANGE;
      outlineStroke = new BasicStroke(2.0F);
      defaultSpacing = 10;
   }
}
