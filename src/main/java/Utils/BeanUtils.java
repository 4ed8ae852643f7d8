package Utils;

import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.FileSystemResource;

/**
 * Reads settings written as Spring XML bean files.
 */
public class BeanUtils {

	/**
	 * Loads the bean file and returns the bean with the given id, or null when the file has no bean
	 * of that id.
	 */
	public static <T> T readBean(Class<T> type, String filename, String beanId) {
		// Each call builds a fresh factory, so the file is read again and no beans are shared
		// between calls.
		DefaultListableBeanFactory factory = new DefaultListableBeanFactory();
		new XmlBeanDefinitionReader(factory).loadBeanDefinitions(new FileSystemResource(filename));
		// Checked first so that a missing id gives null; getBean alone throws for an unknown id.
		if (!factory.containsBean(beanId)) {
			return null;
		}
		return factory.getBean(beanId, type);
	}
}
