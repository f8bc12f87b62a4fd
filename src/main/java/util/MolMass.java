/*
 * Computes molecular masses from chemical formula strings using built-in element tables, and
 * offers a Swing dialog for interactive use. A static initializer runs init, which turns the
 * string arrays into two maps keyed by element symbol. overwriteAtomicTable can later replace or
 * add atomic entries from a text source. parseFormula turns a formula into symbol counts, and
 * molecularMass sums each count times either the standard or the average mass from the atomic map.
 * All state is static and shared, so calling init or overwriteAtomicTable changes the results of
 * every later lookup, including those made from the dialog.
 */
package util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Stand-alone molecular mass calculator.
 * Includes a table of atomic masses.
 */

public class MolMass {

  /**
   * Chemical notes for calculator panel.
   */
  final static String NOTE_STR =
      "Calc. Notes:\n" +
      "   R = CH3CH2.\n" +
      "   X = Cl.\n" +
      "   ( )n = ( )1.";

  /**
   * URL for data source.
   */
  final static String REF_STR =
      "Ref. NIST Atomic Weights Information:   http://physics.nist.gov/PhysRefData/Compositions/";

  /**
   * Table headers.
   */
  final static String[] atomicLabels = {"Element","Number","Standard Mass","Average Mass","Charge"};

  /**
   * Atomic data information: symbol, atomic number, standard mass,
   * average mass and valence (null where unknown).
   */
  final static String[][]  atomicInformation = {
    {"H",  "1",   "1.007825032", "1.00794", "1"},
    {"He", "2",   "4.002603250", "4.002602", null},
    {"Li", "3",   "7.0160040",   "6.941",   "1"},
    {"Be", "4",   "9.0121821",   "9.012182","2"},
    {"B",  "5",  "11.0093055",   "10.811",  "3"},
    {"C",  "6",  "12.0",         "12.0107", "4"},
    {"N",  "7",  "14.003074005", "14.00674","-3"},
    {"O",  "8",  "15.994914622", "15.9994","-2"},
    {"F",  "9",  "18.99840320",  "18.9984032","-1"},
    {"Ne", "10", "19.992440176", "20.1797", null},
    {"Na", "11", "22.98976967",  "22.98977","1"},
    {"Mg", "12", "23.98504190",  "24.305",  "2"},
    {"Al", "13", "26.98153844",  "26.981538","3"},
    {"Si", "14", "27.976926533", "28.0855", "4"},
    {"P",  "15", "30.97376151",  "30.973761","5"},
    {"S",  "16", "31.97207069",  "32.066"  ,"-2"},
    {"Cl", "17", "34.96885271",  "35.4527", "-1"},
    {"Ar", "18", "39.962383123", "39.948", null},
    {"K" , "19", "38.9637069",   "39.0983", "1"},
    {"Ca", "20", "39.9625912",   "40.078",  "2"},
    {"Sc", "21", "44.9559102",   "44.95591", null},
    {"Ti", "22", "47.9479471",   "47.867", null},
    {"V",  "23", "50.9439637",   "50.9415", null},
    {"Cr", "24", "51.9405119",   "51.9961",  "3"},
    {"Mn", "25", "54.9380496",   "54.938049","2"},
    {"Fe", "26", "55.9349421",   "55.845",   "2"},
    {"Co", "27", "58.9332001",   "58.9332",  "2"},
    {"Ni", "28", "57.9353479",   "58.6934",  "2"},
    {"Cu", "29", "62.9296011",   "63.546",   "2"},
    {"Zn", "30", "63.9291466",   "65.409",   "2"},
    {"Ga", "31", "68.925581",    "69.723", null},
    {"Ge", "32", "73.9211782",   "72.61", null},
    {"As", "33", "74.9215964",   "74.9216",  "-3"},
    {"Se", "34", "79.9165218",   "78.96",    "-2"},
    {"Br", "35", "78.9183376",   "79.904",   "-1"},
    {"Kr", "36", "83.911507",    "83.798", null},
    {"Rb", "37", "84.9117893",   "85.4678", null},
    {"Sr", "38", "87.9056143",   "87.62", null},
    {"Y",  "39", "88.9058479",   "88.90585", null},
    {"Zr", "40", "89.9047037",   "91.224", null},

    {"Nb", "41", "92.9063775",   "92.90638", null},
    {"Mo", "42", "97.9054078",   "95.94",    "2"},
    {"Tc", "43", "97.907216",    "98.0", null},
    {"Ru", "44", "101.9043495",  "101.07", null},
    {"Rh", "45", "102.905504",   "102.9055", null},
    {"Pd", "46", "105.903483",   "106.42", null},
    {"Ag", "47", "106.905093",   "107.8682", null},
    {"Cd", "48", "113.9033581",  "112.411", "2"},
    {"In", "49", "114.903878",   "114.818", null},
    {"Sn", "50", "119.9021966",  "118.71",   "2"},
    {"Sb", "51", "120.9038180",  "121.76", null},
    {"Te", "52", "129.9062228",  "127.6",   "-2"},
    {"I",  "53", "126.904468",   "126.90477","-1"},
    {"Xe", "54", "131.9041545",  "131.29", null},
    {"Cs", "55", "132.905447",   "132.90545", null},
    {"Ba", "56", "137.905241",   "137.327", null},
    {"La", "57", "138.906348",   "138.9055", null},
    {"Ce", "58", "139.905434",   "140.116", null},
    {"Pr", "59", "140.907648",   "140.90765", null},
    {"Nd", "60", "141.907719",   "144.24", null},
    {"Pm", "61", "144.912744",   "145", null},
    {"Sm", "62", "151.919728",   "150.36", null},
    {"Eu", "63", "152.921226",   "151.964", null},
    {"Gd", "64", "157.924101",   "157.25", null},
    {"Tb", "65", "158.925343",   "158.925343", null},
    {"Dy", "66", "163.929171",   "162.5", null},
    {"Ho", "67", "164.930319",   "164.93032", null},
    {"Er", "68", "165.930290",   "167.26", null},
    {"Tm", "69", "168.934211",   "168.93421", null},
    {"Yb", "70", "173.9388581",  "173.04", null},
    {"Lu", "71", "174.9407679",  "174.967", null},
    {"Hf", "72", "177.9436977",  "178.49", null},
    {"Ta", "73", "180.947996",   "180.9479", null},
    {"W",  "74", "183.9509326",  "183.84",    "2"},
    {"Re", "75", "186.9557508",  "186.207", null},
    {"Os", "76", "191.961479",   "190.23", null},
    {"Ir", "77", "192.962924",   "192.217", null},
    {"Pt", "78", "194.964774",   "195.078", null},
    {"Au", "79", "196.966552",   "196.96655", null},
    {"Hg", "80", "201.970626",   "200.59",   "2"},
    {"Tl", "81", "204.974412",   "204.3833", null},
    {"Pb", "82", "207.976636",   "207.2",     "2"},
    {"Bi", "83", "208.980383",   "208.98038", null},
    {"Po", "84", "208.982416",   "0", null},
    {"At", "85", "209.987131",   "0", null},
    {"Rn", "86", "222.0175705",  "0", null},
    {"Fr", "87", "223.0197307",  "0", null},
    {"Ra", "88", "226.0254026",  "0", null},
    {"Ac", "89", "227.0277470",  "0", null},
    {"Th", "90", "232.0380504",  "0", null},
    {"Pa", "91", "231.0358789",  "0", null},
    {"U",  "92", "238.0507826",  "238.02891", null},

    {"R",  "100","30.6611", "30.6611","1"},
    {"R1", "100","30.6611", "30.6611","1"},
    {"R2", "100","30.6611", "30.6611","1"},
    {"X",  "103","35.4527", "35.4527","-1"},
    {"Bs", "104","0", "0", "1"},
  };

  // Isotopic information.

  final static String[] isotopicLabels = {"Element", "Name", "Number", "Isotopic Mass", "Composition", "Avg Mass"};

  /**
   * Each element starts with a row holding symbol, name, atomic number, one isotope mass, its
   * relative composition and the average mass. The rows after it with an empty symbol add further
   * isotopes of that same element. init relies on this grouping and reads only columns 3 and 4, so
   * continuation rows may stop after the composition. Rows must stay in group order, because a
   * continuation row belongs to the nearest element row above it.
   */
  final static String[][]  isotopicInformation =
  {
    {"H", "Hydrogen", "1", "1.007825", "100", "1.00795"},
    {"", "", "", "2.014101", "0.0115"},
    {"He", "Helium\t", "2", "3.016029", "0.000137", "4.002602"},
    {"", "", "", "4.002603", "100", ""},
    {"Li", "Lithium", "3", "6.015122", "8.21", "6.941"},
    {"", "", "", "7.016004", "100", ""},
    {"Be", "Beryllium", "4", "9.012182", "100", "9.012182"},
    {"B", "Boron", "5", "10.012937", "24.8", "10.812"},
    {"", "", "", "11.009306", "100", ""},
    {"C", "Carbon", "6", "12.000000","100","12.0108"},
    {"", "", "", "13.003355", "1.08",""},
    {"N", "Nitrogen", "7", "14.003070", "100","14.00675"},
    {"", "", "", "15.000109", "0.369",""},
    {"O", "Oxygen", "8", "15.994915", "100","15.9994"},
    {"", "", "", "16.999132", "0.038",""},
    {"", "", "", "17.999116", "0.205",""},
    {"F", "Fluorine", "9", "18.998403", "100","18.998403"},
    {"Ne", "Neon", "10", "19.992402", "100","20.1798"},
    {"", "", "", "20.993847", "0.3",""},
    {"", "", "", "21.991386", "10.22",""},
    {"Na", "Sodium", "11", "22.989769", "100", "22.989769"},
    {"Mg", "Magnesium", "12", "23.985042", "100", "24.3051"},
    {"", "", "", "24.985837", "12.66",""},
    {"", "", "", "25.982593", "13.94",""},
    {"Al", "Aluminium", "13", "26.981538", "100", "26.981538"},
    {"Si", "Silicon", "14", "27.976927", "100", "28.0855"},
    {"", "", "", "28.976495", "5.0778",""},
    {"", "", "", "29.973770", "3.3473",""},
    {"P", "Phosphorus", "15", "30.973762", "100", "30.973762"},
    {"S", "Sulfur", "16", "31.972071", "100", "32.067"},
    {"", "", "", "32.971459", "0.80",""},
    {"", "", "", "33.967867", "4.52",""},
    {"", "", "", "35.967081", "0.02",""},
    {"Cl", "Chlorine", "17", "34.968853", "100", "35.4528"},
    {"", "", "", "36.965903", "31.96",""},
    {"Ar", "Argon", "18", "35.967546", "0.3379", "39.948"},
    {"", "", "", "37.962776", "0.0635",""},
    {"", "", "", "39.962383", "100",""},
    {"K", "Potassium", "19", "38.963706", "100", "39.0983"},
    {"", "", "", "39.963999", "0.0125",""},
    {"", "", "", "40.961826", "7.2167",""},
    {"Ca", "Calcium", "20", "39.962591", "100", "40.078"},
    {"", "", "", "41.958618", "0.667",""},
    {"", "", "", "42.958769", "0.139",""},
    {"", "", "", "43.955481", "2.152",""},
    {"", "", "", "45.953693", "0.004",""},
    {"", "", "", "47.952534", "0.193",""},
    {"Sc", "Scandium", "21", "44.955910", "100", "44.955910 "},
    {"Ti", "Titanium", "22", "45.952629", "11.19", "47.867"},
    {"", "", "", "46.951764", "10.09",""},
    {"", "", "", "47.947947", "100",""},
    {"", "", "", "48.947871", "7.34",""},
    {"", "", "", "49.944792", "7.03",""},
    {"V", "Vanadium", "23", "49.947163", "0.250", "50.9415"},
    {"", "", "", "50.943964", "100",""},
    {"Cr", "Chromium", "24", "49.946050", "5.187", "51.9962"},
    {"", "", "", "51.940512", "100",""},
    {"", "", "", "52.940654", "11.339",""},
    {"", "", "", "53.938885", "2.823",""},
    {"Mn", "Manganese", "25", "54.938050", "100", "54.938050 "},
    {"Fe", "Iron", "26", "53.939615", "6.37", "55.845"},
    {"", "", "", "55.934942", "100",""},
    {"", "", "", "56.935399", "2.309",""},
    {"", "", "", "57.933280", "0.307",""},
    {"Co", "Cobalt", "27", "58.933200", "100", "58.933200 "},
    {"Ni", "Nickel", "28", "57.935348", "100", "58.6934"},
    {"", "", "", "59.930791", "38.5198",""},
    {"", "", "", "60.931060", "1.6744",""},
    {"", "", "", "61.928349", "5.3388",""},
    {"", "", "", "63.927970", "1.3596",""},
    {"Cu", "Copper", "29", "62.929601", "100", "63.546"},
    {"", "", "", "64.927794", "44.57",""},
    {"Zn", "Zinc", "30", "63.929147", "100", "65.39"},
    {"", "", "", "65.926037", "57.37",""},
    {"", "", "", "66.927131", "8.43",""},
    {"", "", "", "67.924848", "38.56",""},
    {"", "", "", "69.925325", "1.27",""},
    {"Ga", "Gallium", "31", "68.925581", "100", "69.723"},
    {"", "", "", "70.924705", "66.367",""},
    {"Ge", "Germanium", "32", "69.924250", "56.44", "72.61"},
    {"", "", "", "71.922076", "75.91",""},
    {"", "", "", "72.923459", "21.31",""},
    {"", "", "", "73.921178", "100",""},
    {"", "", "", "75.921403", "20.98",""},
    {"As", "Arsenic", "33", "74.921596", "100", "74.921596"},
    {"Se", "Selenium", "34", "73.922477", "1.79", "78.96"},
    {"", "", "", "75.919214", "18.89",""},
    {"", "", "", "76.919915", "15.38",""},
    {"", "", "", "77.917310", "47.91",""},
    {"", "", "", "79.916522", "100",""},
    {"", "", "", "81.916700", "17.60",""},
    {"Br", "Bromine", "35", "78.918338", "100", "79.904"},
    {"", "", "", "80.916291", "97.28",""},
    {"Kr", "Krypton", "36", "77.920387", "0.61", "83.80 "},
    {"", "", "", "79.916378", "4.00",""},
    {"", "", "", "81.913485", "20.32",""},
    {"", "", "", "82.914136", "20.16",""},
    {"", "", "", "83.911507", "100",""},
    {"", "", "", "85.910610", "30.35",""},
    {"Rb", "Rubidium", "37", "84.911789", "100", "85.4678"},
    {"", "", "", "86.909183", "38.56",""},
    {"Sr", "Strontium", "38", "83.913425", "0.68", "87.62"},
    {"", "", "", "85.909262", "11.94",""},
    {"", "", "", "86.908879", "8.48",""},
    {"", "", "", "87.905614", "100",""},
    {"Y", "Yttrium", "39", "88.905848", "100", "88.90585"},
    {"Zr", "Zirconium", "40", "89.904704", "100", "91.224"},
    {"", "", "", "90.905645", "21.81",""},
    {"", "", "", "91.905040", "33.33",""},
    {"", "", "", "93.906316", "33.78",""},
    {"", "", "", "95.908276", "5.44",""},
    {"Nb", "Niobium", "41", "92.906378", "100", "92.906378"},
    {"Mo", "Molybdenum", "42", "91.906810", "61.5", "95.94"},
    {"", "", "", "93.905088", "38.33",""},
    {"", "", "", "94.905841", "65.98",""},
    {"", "", "", "95.904679", "69.13",""},
    {"", "", "", "96.906021", "39.58",""},
    {"", "", "", "97.905408", "100",""},
    {"", "", "", "99.907478", "39.91",""},
    {"Ru", "Ruthenium", "44", "95.907599", "17.56", "101.07"},
    {"", "", "", "97.905288", "5.93",""},
    {"", "", "", "98.905939", "40.44",""},
    {"", "", "", "99.904229", "39.94",""},
    {"", "", "", "100.905582", "54.07",""},
    {"", "", "", "101.904350", "100",""},
    {"", "", "", "103.905430", "59.02",""},
    {"Rh", "Rhodium", "45", "102.905504", "100", "102.905504 "},
    {"Pd", "Palladium", "46", "101.905608", "3.73", "106.42"},
    {"", "", "", "103.904036", "40.76",""},
    {"", "", "", "104.905084", "81.71",""},
    {"", "", "", "105.903484", "100",""},
    {"", "", "", "107.903894", "96.82",""},
    {"", "", "", "109.905151", "42.88",""},
    {"Ag", "Silver", "47", "106.905094", "100", "107.8682"},
    {"", "", "", "108.904756", "92.90",""},
    {"Cd", "Cadmium", "48", "105.906459", "4.35", "112.412"},
    {"", "", "", "107.904184", "3.10",""},
    {"", "", "", "109.903006", "43.47",""},
    {"", "", "", "110.904182", "44.55",""},
    {"", "", "", "111.902757", "83.99",""},
    {"", "", "", "112.904401", "42.53",""},
    {"", "", "", "113.903358", "100",""},
    {"", "", "", "115.904755", "26.07",""},
    {"In", "Indium", "49", "112.904061", "4.48", "114.818"},
    {"", "", "", "114.903879", "100",""},
    {"Sn", "Tin", "50", "111.904822", "2.98", "118.711"},
    {"", "", "", "113.902782", "2.03",""},
    {"", "", "", "114.903346", "1.04",""},
    {"", "", "", "115.901744", "44.63",""},
    {"", "", "", "116.902954", "23.57",""},
    {"", "", "", "117.901606", "74.34",""},
    {"", "", "", "118.903309", "26.37",""},
    {"", "", "", "119.902197", "100",""},
    {"", "", "", "121.903440", "14.21",""},
    {"", "", "", "123.905275", "17.77",""},
    {"Sb", "Antimony", "51", "120.903818", "100", "121.760 "},
    {"", "", "", "122.904216", "74.79",""},
    {"Te", "Tellurium", "52", "119.904021", "0.26", "127.60 "},
    {"", "", "", "121.903047", "7.48",""},
    {"", "", "", "122.904273", "2.61",""},
    {"", "", "", "123.902819", "13.91",""},
    {"", "", "", "124.904425", "20.75",""},
    {"", "", "", "125.903306", "55.28",""},
    {"", "", "", "127.904461", "93.13",""},
    {"", "", "", "129.906223", "100",""},
    {"I", "Iodine", "53", "126.904468", "100", "126.904468"},
    {"Xe", "Xenon", "54", "123.905896", "0.33", "131.29"},
    {"", "", "", "125.904270", "0.33",""},
    {"", "", "", "127.903530", "7.14",""},
    {"", "", "", "128.904779", "98.33",""},
    {"", "", "", "129.903508", "15.17",""},
    {"", "", "", "130.905082", "78.77",""},
    {"", "", "", "131.904154", "100",""},
    {"", "", "", "133.905395", "38.82",""},
    {"", "", "", "135.907221", "32.99",""},
    {"Cs", "Caesium", "55", "132.905447", "100", "132.905447"},
    {"Ba", "Barium", "56", "129.906311", "0.148", "137.328"},
    {"", "", "", "131.905056", "0.141",""},
    {"", "", "", "133.904503", "3.371",""},
    {"", "", "", "134.905683", "9.194",""},
    {"", "", "", "135.904570", "10.954",""},
    {"", "", "", "136.905821", "15.666",""},
    {"", "", "", "137.905241", "100",""},
    {"La", "Lanthanum", "57", "137.907107", "0.090", "138.9055"},
    {"", "", "", "138.906348", "100",""},
    {"Ce", "Cerium", "58", "135.907145", "0.209", "140.116"},
    {"", "", "", "137.905991", "0.284",""},
    {"", "", "", "139.905434", "100",""},
    {"", "", "", "141.909240", "12.565",""},
    {"Pr", "Praseodymium", "59", "140.907648", "100", "140.907648"},
    {"Nd", "Neodymium", "60", "141.907719", "100", "144.24"},
    {"", "", "", "142.909810", "44.9",""},
    {"", "", "", "143.910083", "87.5",""},
    {"", "", "", "144.912569", "30.5",""},
    {"", "", "", "145.913112", "63.2",""},
    {"", "", "", "147.916889", "21.0",""},
    {"", "", "", "149.920887", "20.6",""},
    {"Sm", "Samarium", "62", "143.911995", "11.48", "150.36"},
    {"", "", "", "146.914893", "56.04",""},
    {"", "", "", "147.914818", "42.02",""},
    {"", "", "", "148.917180", "51.66",""},
    {"", "", "", "149.917271", "27.59",""},
    {"", "", "", "151.919728", "100",""},
    {"", "", "", "153.922205", "85.05",""},
    {"Eu", "Europium", "63", "150.919846", "91.61", "151.964"},
    {"", "", "", "152.921226", "100",""},
    {"Gd", "Gadolinium", "64", "151.919788", "0.81", "157.25"},
    {"", "", "", "153.920862", "8.78",""},
    {"", "", "", "154.922619", "59.58",""},
    {"", "", "", "155.922120", "82.41",""},
    {"", "", "", "156.923957", "63.00",""},
    {"", "", "", "157.924101", "100",""},
    {"", "", "", "159.927051", "88.00",""},
    {"Tb", "Terbium", "65", "158.925343", "100", "158.925343"},
    {"Dy", "Dysprosium", "66", "155.924279", "0.21", "162.50 "},
    {"", "", "", "157.924405", "0.35",""},
    {"", "", "", "159.925194", "8.30",""},
    {"", "", "", "160.926930", "67.10",""},
    {"", "", "", "161.926795", "90.53",""},
    {"", "", "", "162.928728", "88.36",""},
    {"", "", "", "163.929171", "100",""},
    {"Ho", "Holmium", "67", "164.930319", "100", "164.930319 "},
    {"Er", "Erbium", "68", "161.928775", "0.42", "167.26"},
    {"", "", "", "163.929197", "4.79",""},
    {"", "", "", "165.930290", "100",""},
    {"", "", "", "166.932045", "68.22",""},
    {"", "", "", "167.932368", "79.69",""},
    {"", "", "", "169.935460", "44.42",""},
    {"Tm", "Thulium", "69", "168.934211", "100", "168.934211"},
    {"Yb", "Ytterbium", "70", "167.933894", "0.41", "173.04"},
    {"", "", "", "169.934759", "9.55",""},
    {"", "", "", "170.936322", "44.86",""},
    {"", "", "", "171.936378", "68.58",""},
    {"", "", "", "172.938207", "50.68",""},
    {"", "", "", "173.938858", "100",""},
    {"", "", "", "175.942568", "40.09",""},
    {"Lu", "Lutetium", "71", "174.940768", "100", "174.967"},
    {"", "", "", "175.942682", "2.66",""},
    {"Hf", "Hafnium", "72", "173.940040", "0.46", "178.49"},
    {"", "", "", "175.941402", "14.99",""},
    {"", "", "", "176.943220", "53.02",""},
    {"", "", "", "177.943698", "77.77",""},
    {"", "", "", "178.944815", "38.83",""},
    {"", "", "", "179.946549", "100",""},
    {"Ta", "Tantalum", "73", "179.947466", "0.012", "180.9479"},
    {"", "", "", "180.947996", "100",""},
    {"W", "Tungsten", "74", "179.946707", "0.40", "183.84"},
    {"", "", "", "181.948206", "86.49",""},
    {"", "", "", "182.950224", "46.70",""},
    {"", "", "", "183.950933", "100",""},
    {"", "", "", "185.954362", "93.79",""},
    {"Re", "Rhenium", "75", "184.952956", "59.74", "186.207"},
    {"", "", "", "186.955751", "100",""},
    {"Os", "Osmium", "76", "183.952491", "0.05", "190.23"},
    {"", "", "", "185.953838", "3.90",""},
    {"", "", "", "186.955748", "4.81",""},
    {"", "", "", "187.955836", "32.47",""},
    {"", "", "", "188.958145", "39.60",""},
    {"", "", "", "189.958445", "64.39",""},
    {"", "", "", "191.961479", "100",""},
    {"Ir", "Iridium", "77", "190.960591", "59.49", "192.217"},
    {"", "", "", "192.962924", "100",""},
    {"Pt", "Platinum", "78", "189.959931", "0.041", "195.078"},
    {"", "", "", "191.961035", "2.311",""},
    {"", "", "", "193.962664", "97.443",""},
    {"", "", "", "194.964774", "100",""},
    {"", "", "", "195.964935", "74.610",""},
    {"", "", "", "197.967876", "21.172",""},
    {"Au", "Gold", "79", "196.966552", "100", "196.966552 "},
    {"Hg", "Mercury", "80", "195.965815", "0.50", "200.59"},
    {"", "", "", "197.966752", "33.39",""},
    {"", "", "", "198.968262", "56.50",""},
    {"", "", "", "199.968309", "77.36",""},
    {"", "", "", "200.970285", "44.14",""},
    {"", "", "", "201.970626", "100",""},
    {"", "", "", "203.973476", "23.00",""},
    {"Tl", "Thallium", "81", "202.972329", "41.892", "204.3833"},
    {"", "", "", "204.974412", "100",""},
    {"Pb", "Lead", "82", "203.973029", "2.7","207.2"},
    {"", "", "", "205.974449", "46.0",""},
    {"", "", "", "206.975881", "42.2",""},
    {"", "", "", "207.976636", "100",""},
    {"Bi", "Bismuth", "83", "208.980383", "100", "208.980383"},
    {"Th", "Thorium", "90", "232.038050", "100", "232.038050 "},
    {"U", "Uranium", "92", "234.040946", "0.0055", "238.0289"},
    {"", "", "", "235.043923", "0.73",""},
    {"", "", "", "238.050783", "100",""},
  };

  // Hash tables for atomic and isotopic information.

  private static HashMap<String, Object[]> atomicTable = new HashMap<String, Object[]>();
  /**
   * Filled by init. Each array holds composition then isotope mass for every isotope, ordered from
   * most to least abundant. atomicTable instead maps each symbol to an Object[4] of Integer atomic
   * number, Double standard mass, Double average mass, and Integer valence or null.
   */
  private static HashMap<String, Double[]> isotopicTable = new HashMap<String, Double[]>();

  /**
   * Singleton GUI window for this program.
   */
  private static massPanel dialog = null;

  /**
   * Mass format.
   */
  public static DecimalFormat massFormat =  new DecimalFormat("#0.0000;-#");

  /**
   * Load up the tables.
   */
  static {
    // Runs when the class loads, so every static method can use the maps without an explicit setup
    // call.
    init();
  }
  /**
   * Rebuilds both maps from the string arrays. Each map is cleared first, so a repeat call
   * discards entries added by overwriteAtomicTable and restores the built-in values. A malformed
   * number in either array would raise NumberFormatException here, during class initialization.
   */
  public static void init() {
    atomicTable.clear();
    for (int i=0; i<atomicInformation.length; i++) {
      String[] info = atomicInformation[i];
      String symbol = info[0];
      // One slot fewer than the row because the symbol becomes the key: atomic number, standard
      // mass, average mass, valence.
      Object[] table_info = new Object[info.length-1];
      table_info[0] = new Integer(info[1]);
      table_info[1] = new Double(info[2]);
      table_info[2] = new Double(info[3]);
      // A null valence leaves slot 3 null, which atomicValence treats as not found and turns into
      // 0.
      if (info[4] != null) 
        table_info[3] = new Integer(info[4]);//valence
      atomicTable.put(symbol, table_info);
    }
    // A scratch buffer reused for every element group. It holds ten mass/composition pairs, which
    // matches the largest group in the data (Sn has ten rows), so an element may have at most ten
    // isotope rows.
    Double[] masses = new Double[20];

    isotopicTable.clear();
    for (int i=0; i<isotopicInformation.length; i++) {
      String[] info = isotopicInformation[i];
      String symbol = info[0];
      int n = 0;
      // Column 3 is the isotope mass and column 4 its composition; they are stored side by side as
      // an even/odd pair.
      for (int j=3; j<5; j++) {
        masses[n++] = new Double(info[j]);
      }
      // Consumes the following rows while their symbol is empty, moving the outer loop's own index
      // past the whole group.
      while (++i < isotopicInformation.length && isotopicInformation[i][0].equals("")) {
        info = isotopicInformation[i];
        for (int j=3; j<5; j++) {
          masses[n++] = new Double(info[j]);
        }
      }
      // The inner loop stops one row past the group. Stepping back lets the outer loop's increment
      // land on the next element row instead of skipping it.
      --i;
      // Now sort masses[] highest-abundance to lowest-abundance.
      // Bubble sort (simplest for small arrays).
      boolean done = false;
      // Bubble sort over pairs. Odd slots hold compositions, so comparing slot k+1 with slot k+3
      // and swapping both slots of each pair orders the pairs by descending composition. Example
      // for Li: (6.015122, 8.21),(7.016004, 100) becomes (7.016004, 100),(6.015122, 8.21) after
      // one swap.
      while (!done) {
        done = true;
        // k stops before the last pair because each step also reads the next pair at k+2 and k+3.
        // For n = 4 only k = 0 runs; for a single isotope (n = 2) the loop body never runs and the
        // pass ends at once.
        for (int k=0; k<n-3; k+=2) {
          if (masses[k+1] < masses[k+3]) {
            done = false;
            // swap
            Double t1 = masses[k];
            Double t2 = masses[k+1];
            masses[k] = masses[k+2];
            masses[k+1] = masses[k+3];
            masses[k+2] = t1;
            masses[k+3] = t2;
          }
        }       
      }
     // Swap back
      Double[] table_info = new Double[n];
      // Reverses each pair so the stored array reads composition then mass. Li is stored as [100,
      // 7.016004, 8.21, 6.015122].
      for (int j=0; j<n; j+=2) {
        table_info[j] = masses[j+1];
        table_info[j+1] = masses[j];
      }
      // Keyed by the group's first-row symbol; the array length is twice the number of isotopes in
      // the group.
      isotopicTable.put(symbol, table_info);
    }
  }

  /**
   * Overwrite atomic table with new values from the given url.
   */
  public static void overwriteAtomicTable(URL url) {
    // Each non-comment line gives, separated by whitespace, a symbol, atomic number, standard
    // mass, average mass and an optional valence. A matching symbol has its entry replaced and a
    // new symbol is added. Entries not named in the source stay as init left them, because the map
    // is not cleared.
    try (BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()))) {
      String line;
      while ((line = br.readLine()) != null) {
        // Lines whose first non-blank characters are // are skipped as comments.
        if (line.trim().startsWith("//"))
          continue;
        StringTokenizer tok = new StringTokenizer(line);
        // Blank or whitespace-only lines give no tokens and are skipped.
        if (!tok.hasMoreTokens()) continue;
        String symbol = tok.nextToken();
        Object[] table_info = new Object[4];
        // A line with fewer than four tokens throws NoSuchElementException, and a non-numeric
        // field throws NumberFormatException. Either one ends the whole read through the catch
        // below, while entries stored from earlier lines remain.
        table_info[0] = new Integer(tok.nextToken());
        table_info[1] = new Double(tok.nextToken());
        table_info[2] = new Double(tok.nextToken());
        if (tok.hasMoreTokens())
          table_info[3] = new Integer(tok.nextToken());//valence
        atomicTable.put(symbol, table_info);
      }
    }
    catch (Exception e) {
      // Failures are only printed to standard error. The caller gets no return value or exception,
      // and the map keeps whatever was loaded before the failure.
      System.err.println("Atomic Table:");
      e.printStackTrace();
    }
  }
  
  /**
   * Parse a molecular formula into separate element substrings.
   * 
   * @param formula
   * @return TreeMap of atom symbol, number of atoms pairs.
   */
  public static TreeMap<String, Integer> parseFormula(String formula) {
    // A TreeMap keeps symbols in sorted order, so molecularMass visits atoms alphabetically.
    // Repeated symbols anywhere in the formula merge into one count.
    TreeMap<String, Integer> groupInfo = new TreeMap<String, Integer>();
    // The index is advanced inside each branch, never by the loop header. Example "CH3CH2OH": C
    // gives C=1, H3 gives H=3, C gives C=2, H2 gives H=5, O gives O=1 and H gives H=6, so the
    // result is {C=2, H=6, O=1}.
    for (int i=0; i<formula.length(); ) {
      char ch = formula.charAt(i);
      // Digits reach this point only when they do not follow a symbol, such as the leading
      // coefficient in "2H2O". They are dropped, so that formula counts as H=2, O=1.
      if (Character.isDigit(ch)) {
        i++;
        continue;
      }
      switch (ch) {
          // white space or useless/grouping characters
        case ' ':
        case '(':
        case '[':
        case '!':
        case '"':
        case '+':
        case '-':
        case '.':                              
          i++;
          continue;
        // Only one character after the closing bracket is skipped. Any further digits fall to the
        // digit check at the top of the loop, so "(CH2)12" counts as C=1, H=2, and the bracket's
        // contents are counted once.
        case ')':
        case ']':
          // a group multiplier following the closing bracket is ignored
          i++;
          if (i < formula.length()) {
            char next = formula.charAt(i);
            if (Character.isLowerCase(next) || Character.isDigit(next))
              i++;
          }
          continue;
        // Any other character, even a lowercase letter or a symbol missing from the tables, starts
        // a symbol. Whether the symbol is known is checked only later, in molecularMass.
        default:
        // treat all others as an atomic element.
        // we don't test the name here
          String count = null;
          String groupName;
          // A following lowercase letter makes a two-character symbol, so "Cl" is one symbol while
          // "CL" gives C and L. At most two characters are ever taken.
          if (i+1 < formula.length() && Character.isLowerCase(formula.charAt(i+1))) {
            groupName = formula.substring(i, i+2);
            i += 2;
          }
          else {
            groupName = formula.substring(i, i+1);
            i++;
          }
          // Reads all consecutive digits as a base-10 count, so "H12" gives 12.
          int groupCount = 0;
          while (i < formula.length() && Character.isDigit(formula.charAt(i)))
            groupCount = groupCount*10 + (formula.charAt(i++) - '0');
          // Having no digits and having an explicit 0 both count as one atom.
          if (groupCount == 0)
            groupCount = 1;
          // has this atom been encountered already here?
          Integer j = groupInfo.get(groupName);
          // A repeated symbol adds to the stored count instead of replacing it.
          if (j == null)
            groupInfo.put(groupName, new Integer(groupCount));
          else
            groupInfo.put(groupName, new Integer(groupCount + j.intValue()));
          break;
      }
    }
    return groupInfo;
  }

  /**
   * Calculate molecular mass based on input string.
   *
   * @exception NumberFormatException    invalid formula.
   */
  public static double molecularMass(String formula) throws NumberFormatException {
    // Uses the standard-mass slot (index 1) of each atomic entry.
    return molecularMass(formula, true);
  }

  /**
   * Calculate molecular mass based on input string.
   *
   * @exception NumberFormatException    invalid formula.
   */
  public static double molecularMass(String formula, boolean std) throws NumberFormatException {
    // The result is the sum over distinct symbols of count times mass. An empty formula, or one
    // made only of separators, gives 0.0 without error. Example "C6 H12 O6": standard 6*12.0 +
    // 12*1.007825032 + 6*15.994914622 formats to 180.0634; average 6*12.0107 + 12*1.00794 +
    // 6*15.9994 formats to 180.1559.
    double mass = 0;
    TreeMap<String, Integer> groupInfo = parseFormula(formula);
    Iterator<String> e = groupInfo.keySet().iterator();
    while (e.hasNext()) {
      String atom = e.next();
      Object[] info = atomicTable.get(atom);
      // Any symbol missing from atomicTable aborts the whole sum. The dialog catches this
      // exception and shows its error text.
      if (info == null)
        throw new NumberFormatException("Unknown atom " + atom);
      // std selects slot 1 (standard mass) or slot 2 (average mass) of the entry built by init or
      // overwriteAtomicTable.
      Double atomicMass = (Double)(info[std ? 1 : 2]);
      mass += groupInfo.get(atom).intValue() * atomicMass.doubleValue();
    }
    return mass;
  }

  /**
   * Check to see if this is a standard atom symbol.
   */
  public static boolean isStandardAtom(String atom) {
    // True for any key in the map. That includes non-element rows such as R and X, and anything
    // added by overwriteAtomicTable.
    return atomicTable.get(atom) != null;
  }

  /**
   * Accessors for atomic number, mass and valence by element symbol.
   */
  public static int atomicNumber(String atom) {
    // An unknown symbol prints a message and returns -1, a value no built-in entry uses as an
    // atomic number.
    Object[] info = atomicTable.get(atom);
    Integer value = (info == null ? null : (Integer)info[0]);
    if (value == null) {
      System.err.println("Atom " + atom + " not found.");
      return -1;
    }
    else
      return value.intValue();
  }
  public static double atomicMass(String atom) {
    Object[] info = atomicTable.get(atom);
    // Returns the standard mass (slot 1), not the average. -1 signals an unknown symbol.
    Double value = (info == null ? null : (Double)info[1]);
    if (value == null) {
      System.err.println("Atom " + atom + " not found.");
      return -1;
    }
    else
      return value.doubleValue();
  }
  public static int atomicValence(String atom) {
    Object[] info = atomicTable.get(atom);
    // Returns 0 both for an unknown symbol and for an element stored with a null valence, such as
    // He, so a 0 result alone cannot tell the two apart.
    Integer value = (info == null ? null : (Integer)info[3]);
    if (value == null) {
      System.err.println("Valence for " + atom + " not found.");
      return 0;
    }
    else
      return value.intValue();
  }
  /**
   * Display the GUI.
   */
  public static void showPanel() {
    // Builds the dialog only on first use. Later calls reshow the same instance with its previous
    // formula and results still in place, since Dismiss only hides it.
    if (dialog == null) {
      dialog = new massPanel();
    }
    dialog.setVisible(true);
  }

  /**
   * A dialog with two read-only data tabs and a calculator. It is its own listener for both Enter
   * in the formula field and the Calculate button, so both paths run the same actionPerformed.
   */
  static class massPanel extends JDialog implements ActionListener {

    private JTextField input = new JTextField(10);
    private JLabel stdOutput = new JLabel("  ");
    private JLabel avgOutput = new JLabel("  ");

    /**
     * Create the panel.
     */
    public massPanel() {
      super();
      setTitle("Molecular Mass Calculator");
      // Create tables.
      DefaultTableModel tModel;
      // The table rows come from the raw string arrays, not from atomicTable, so values loaded by
      // overwriteAtomicTable do not appear here. The anonymous subclass makes every cell
      // read-only.
      tModel = new DefaultTableModel(atomicInformation, atomicLabels) {
        public boolean isCellEditable(int row, int col) {
          return false;
        }
      };
      JTabbedPane tabPane = new JTabbedPane();
      JTable table = new JTable(tModel);
      tabPane.addTab("Mass Table", new JScrollPane(table));
      // Continuation rows show blank symbol, name and number cells, so each element's extra
      // isotopes appear directly under its first row.
      tModel = new DefaultTableModel(isotopicInformation, isotopicLabels) {
        public boolean isCellEditable(int row, int col) {
          return false;
        }
      };
      table = new JTable(tModel);
      tabPane.addTab("Isotope Table", new JScrollPane(table));

      JPanel p0 = new JPanel(false);
      // Three rows of label/value pairs: formula input, standard result, average result.
      p0.setLayout(new GridLayout(3, 2));
      p0.add(new JLabel("Formula"));
      p0.add(input);
      input.addActionListener(this);
      // A preset example formula. The result labels stay blank until Enter or Calculate is used.
      input.setText("C6 H12 O6");
      p0.add(new JLabel("Standard Mass = "));
      p0.add(stdOutput);
      stdOutput.setForeground(Color.red);
      p0.add(new JLabel("Average  Mass = "));
      p0.add(avgOutput);

      JPanel p2 = new JPanel(false);
      p2.setLayout(new BoxLayout(p2, BoxLayout.Y_AXIS));
      p2.add(p0);

      // Buttons
      JPanel p1 = new JPanel(false);
      // A single row with as many columns as components: a spacer and the button.
      p1.setLayout(new GridLayout(1,0));
      JButton button = new JButton("Calculate");
      button.addActionListener(this);
      // Gives the Calculate button the C keyboard mnemonic.
      button.setMnemonic(KeyEvent.VK_C);
      p1.add(Box.createRigidArea(new Dimension(5,0)));
      p1.add(button);
      p2.add(p1);

      // Add a note.
      p2.add(Box.createRigidArea(new Dimension(0,10)));
      JTextArea note = new JTextArea();
      note.setEditable(false);
      note.setBackground(Color.lightGray);
      note.setText(NOTE_STR);
      p2.add(note);

      JPanel p3 = new JPanel(false);
      p3.add(p2);

      // Add the label for the data source URL
      JPanel p = new JPanel();
      p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));

      // Add a Dismiss button
      JButton dismissButton = new JButton("Dismiss");
      // Dismiss only hides the dialog, keeping the instance for showPanel to reuse.
      dismissButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          massPanel.this.setVisible(false);
        }
      }
      );
      p.add(new JLabel(REF_STR));
      p.add(Box.createHorizontalGlue());
      p.add(dismissButton);

      // Pack it.
      JPanel top = new JPanel(false);
      top.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
      top.setLayout(new BorderLayout());
      // The tables take the centre, the calculator the east side, and the reference line with
      // Dismiss the south.
      top.add(tabPane, BorderLayout.CENTER);
      top.add(p3, BorderLayout.EAST);
      top.add(p, BorderLayout.SOUTH);
      getContentPane().add(top);

      // Sizes the dialog to its components' preferred sizes. It is not shown until showPanel calls
      // setVisible.
      pack();
    }

    /**
     * Reads the current text and formats both masses with massFormat to four decimal places. If
     * the formula has an unknown atom the first call throws before either label is updated, and
     * the standard label then shows the error text.
     */
    public void actionPerformed(ActionEvent e) {
      try {
        String formula = input.getText();
        String result = (massFormat.format(molecularMass(formula, true)));
        stdOutput.setText(result);
        result = (massFormat.format(molecularMass(formula, false)));
        avgOutput.setText(result);
      }
      catch (NumberFormatException ex) {
        stdOutput.setText("Invalid formula.");
      }
      // Returns focus to the formula field so the user can edit it and press Enter again.
      input.grabFocus();
    }
  }
}
