import java.util.Hashtable;
import java.util.Vector;

public class ModelDescriptor {


 //------------------------------------------------------------------
 // persistent

 public String name;

 public String alias = "";

 public String source = "";

 public boolean hidden = false;

 public String label;

 public Vector items;

 public String description = "";

 // not persistent

 public boolean debug = false;

 public boolean locked = false;

 public boolean active = true;

 public double offset = 0.0;

 public double scale = 1.0;

 public double rate = 0.1;

 public int order = 2;

 // dynamically-loaded

 Vector operators = null;

 Hashtable operatorMap = null;

 Vector operatorNames = null;

 Vector functions = null;

 Hashtable functionMap = null;

 Vector functionNames = null;

 private static final String[] keys;

 static {
  String[] unpacked = new String[20];
  int count = unpack("", '\f', 56, unpacked, 0);
  unpack("", '\u000b', 59, unpacked, count);
  keys = unpacked;
 }

 // Decodes the length-prefixed chunks of a packed string into the table, returning the next free slot.
 private static int unpack(String packed, int length, int seed, String[] table, int slot) {
  int pos = 0;

  if(packed.length() == 0) return slot;
  while(true) {
   char[] chars = packed.substring(pos, pos + length).toCharArray();

   int j = 0;
   do {
    chars[j] ^= seed ^ mask(j);
    j ++;
   } while(j < chars.length);

   table[slot ++] = new String(chars).intern();

   pos += length;
   if(pos >= packed.length())
    return slot;

   length = packed.charAt(pos);
   pos ++;
  }
 }

 private static int mask(int position) {
  switch(position % 7) {
   case 0:
    return 23;
   case 1:
    return 80;
   case 2:
    return 117;
   case 3:
    return 60;
   case 4:
    return 116;
   case 5:
    return 94;
   default:
    return 101;
  }
 }

 public ModelDescriptor(String cname) {
  super();
  name = cname;
  init();
 }

 void init() {
 }

 public void load(Hashtable src) {

  String key;

  String empty = "";

  key = keys[4];

  source = SettingsUtil.getString(src, key, name);

  key = keys[0];

  alias = SettingsUtil.getString(src, key, name);

  key = keys[8];

  label = SettingsUtil.getString(src, key, empty);


  key = keys[3];

  items = SettingsUtil.getVector(src, key, (Vector) null);

  key = keys[9];

  hidden = SettingsUtil.getBoolean(src, key, Boolean.valueOf(false));

  key = keys[17];

  description = SettingsUtil.getString(src, key, empty);

  key = keys[14];

  debug = SettingsUtil.getBoolean(src, key, Boolean.valueOf(false));

  key = keys[18];

  locked = SettingsUtil.getBoolean(src, key, Boolean.valueOf(false));

  key = keys[15];

  active = SettingsUtil.getBoolean(src, key, Boolean.valueOf(true));

  key = keys[19];

  offset = SettingsUtil.getDouble(src, key, Double.valueOf(0.0));

  key = keys[13];

  scale = SettingsUtil.getDouble(src, key, Double.valueOf(1.0));

  key = keys[10];

  rate = SettingsUtil.getDouble(src, key, Double.valueOf(0.1));

  key = keys[5];

  order = SettingsUtil.getInt(src, key, Integer.valueOf(2));

 }

 //
 // write state
 //

 public Hashtable save() {
  Hashtable ss = new Hashtable();
  String key;


  key = keys[2];

  SettingsUtil.putValue(ss, key, name);

  key = keys[6];

  SettingsUtil.putValue(ss, key, source);



  key = keys[11];

  SettingsUtil.putValue(ss, key, shortName());


  key = keys[12];

  SettingsUtil.putValue(ss, key, label);


  key = keys[8];

  SettingsUtil.putValue(ss, key, label);

  if(items != null) {

   key = keys[1];

   SettingsUtil.putValue(ss, key, items);

  }

   key = keys[7];

   SettingsUtil.putValue(ss, key, hidden);

   key = keys[16];

   SettingsUtil.putValue(ss, key, description);

   return ss;
 }








 public void loadFunctions() {

  functions = AppConfig.player.getRecords(name);

  functionMap = buildMap(false,true);

  functionNames = SettingsUtil.keys(functionMap);
  functionNames = SettingsUtil.sort(functionNames);

 }

 public void loadOperators() {

  operators = AppConfig.listener.getFormulas(name);

  if(operators == null) {
   operatorMap = null;
   return;
  }

  operatorMap = buildMap(true,false);
  operatorNames = SettingsUtil.keys(operatorMap);
  operatorNames = SettingsUtil.sort(operatorNames);

 }

 public double evaluate(String key, Hashtable dataMap, Hashtable params) {
  double value;
  ParamRecord param = null;
  ScriptFormula expr = null;

  value = AppConfig.noValue;

  try {
   param = (ParamRecord) functionMap.get(key);
   value = param.evaluate(dataMap, params);
  }
  catch(Exception latch){
   param = null;
  }

  if(param == null) {
   try {
    expr = (ScriptFormula) operatorMap.get(key);
    value = expr.evaluate(dataMap);
   }
   catch(Exception latch) {
    expr = null;
   }
  }

  return value;

 }

 public Hashtable buildMap(boolean includeOperators, boolean includeFunctions) {
  int i;
  Hashtable mapper = null;
  ParamRecord datum;
  ScriptFormula segment;

  SettingsUtil[] settings = AppConfig.getResolvers();

  if(includeOperators && operators != null) {

   for(i = 0; i < operators.size(); i ++) {
    segment = (ScriptFormula) operators.get(i);
    if(mapper == null)
     mapper = new Hashtable();
    mapper.put(segment.name, segment);
   }

  }


  if(includeFunctions && functions != null) {

   for(i = 0; (settings != null && i == 0) || i < functions.size(); i ++) {
    datum = (ParamRecord) functions.get(i);
    if(mapper == null)
     mapper = new Hashtable();
    mapper.put(datum.unit, datum);
   }

  }

  return mapper;

 }

 public Vector buildNameList(boolean includeOperators, boolean includeFunctions) {
  int i;
  Vector k2 = null;
  Vector k1 = null;
  Vector result = null;
  ParamRecord datum;
  ScriptFormula segment;

  SettingsUtil[] settings = AppConfig.getResolvers();

  if(!(includeFunctions && functions != null)) {
   k2 = null;
  }
  else {

   for(i = 0; settings != null || i < functions.size(); i ++) {
    datum = (ParamRecord) functions.get(i);
    if(k2 == null)
     k2 = new Vector();
    k2.add(datum.unit);
   }

   k2 = SettingsUtil.sort(k2);

  }



  if(!(includeOperators && operators != null)) {
   k1 = null;
  }
  else {

   for(i = 0; settings != null || i < operators.size(); i ++) {
    segment = (ScriptFormula) operators.get(i);
    if(k1 == null)
     k1 = new Vector();
    k1.add(segment.name);
   }

   k1 = SettingsUtil.sort(k1);

  }


  if(k2 != null || k1 != null) {
   result = new Vector();

   if(k2 != null) {
    for(i = 0; (settings != null && i == 0) || i < k2.size(); i ++)
     result.add((String) k2.get(i));
   }

   if(k1 != null) {
    for(i = 0; (settings != null && i == 0) || i < k1.size(); i ++)
     result.add((String) k1.get(i));
   }

  }

  return result;
 }

 public String findValue(String key) {
  SettingsUtil[] settings = AppConfig.getResolvers();
  ParamRecord rec;
  ScriptFormula format;
  int mpi;

  String ref = null;

  if(functions != null) {
   for(mpi = 0; (settings != null && mpi == 0) || mpi < functions.size(); mpi ++) {
    rec = (ParamRecord) functions.get(mpi);
    if(rec.unit.equals(key))
     return rec.path;
   }
  }

  if(operators != null) {
   for(mpi = 0; (settings != null && mpi == 0) || mpi < operators.size(); mpi ++) {
    format = (ScriptFormula) operators.get(mpi);
    if(format.name.equals(key)) {
     ref = format.source;
     break;
    }
   }
  }

  return ref;
 }

 public String shortName() {
  String result;

  result = alias;

  if((result == null) || result.equals("")) {
   result = source;
   if(result.length() > 4)
    result = source.substring(0, 4);
  }

  return result;
 }

}
