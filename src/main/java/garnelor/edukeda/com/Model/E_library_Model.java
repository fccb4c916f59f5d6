package garnelor.edukeda.com.Model;

public class E_library_Model {
}
